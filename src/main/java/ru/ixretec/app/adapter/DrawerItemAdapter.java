/*
 * Renders navigation drawer entries in three layouts chosen by the item's type. PRIMARY rows show
 * an optional icon and a text, SECONDARY rows show text only, and IMAGE rows show a single
 * picture. IMAGE rows are reported as disabled, so the list does not treat them as selectable.
 */
package ru.ixretec.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import ru.ixretec.app.R;
import ru.ixretec.app.adapter.item.DrawerListItem;

public class DrawerItemAdapter extends ArrayAdapter<DrawerListItem> {

    private LayoutInflater inflater;

    public DrawerItemAdapter(Context context, ArrayList<DrawerListItem> items) {
        super(context, R.layout.drawer_list_item_primary, items);
        inflater = LayoutInflater.from(context);
    }

    @Override public int getViewTypeCount() {
        // Must cover every value getOrdinalType returns, that is 0 to 2, since ListView uses the
        // view type as an index into its recycle bins.
        return 3;
    }

    @Override public int getItemViewType(int position) {
        DrawerListItem item = getItem(position);
        return item.getType().getOrdinalType();
    }

    @Override public boolean areAllItemsEnabled() {
        return false;
    }

    @Override public boolean isEnabled(int position) {
        DrawerListItem item = getItem(position);
        return !item.getType().equals(DrawerListItem.DrawerListItemType.IMAGE);
    }

    /**
     * A new view is inflated on every call and convertView is ignored, so rows need no holder or
     * reset logic.
     */
    @Override public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        DrawerListItem item = getItem(position);
        if (type == DrawerListItem.DrawerListItemType.PRIMARY.getOrdinalType()) {
            convertView = inflater.inflate(R.layout.drawer_list_item_primary, parent, false);
            ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
            int iconId = item.getIconId();
            // An icon id of 0 marks a row without an icon; GONE keeps the empty icon from taking
            // space.
            if (iconId == 0) {
                icon.setVisibility(View.GONE);
            } else {
                icon.setVisibility(View.VISIBLE);
                icon.setImageDrawable(getContext().getResources().getDrawable(iconId));
            }
            TextView text = (TextView) convertView.findViewById(R.id.text);
            text.setText(item.getStringId());
        } else if (type == DrawerListItem.DrawerListItemType.SECONDARY.getOrdinalType()) {
            convertView = inflater.inflate(R.layout.drawer_list_item_secondary, parent, false);
            TextView text = (TextView) convertView.findViewById(R.id.text);
            text.setText(item.getStringId());
        } else {
            convertView = inflater.inflate(R.layout.drawer_list_item_image, parent, false);
            ImageView image = (ImageView) convertView.findViewById(R.id.image);
            image.setImageDrawable(getContext().getResources().getDrawable(item.getIconId()));
        }
        return convertView;
    }

}
