package ru.ixretec.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.List;

import ru.ixretec.app.adapter.item.LectureListItem;

/**
 * Schedule list of LectureListItem rows. Each row decides its own view type, view, enabled state
 * and click action.
 */
public class LectureItemAdapter extends ArrayAdapter<LectureListItem>
  implements AdapterView.OnItemClickListener {

    private LayoutInflater inflater;

    public LectureItemAdapter(Context context, LectureListItem[] items) {
        super(context, 0, items);
        inflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept, not copied, so a caller may refill it and call notifyDataSetChanged.
     */
    public LectureItemAdapter(Context context, List<LectureListItem> items) {
        super(context, 0, items);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taken through the list, whose positions include its header rows.
        LectureListItem item = (LectureListItem) parent.getItemAtPosition(position);
        item.onClick(getContext());
    }

    /**
     * Description, divider, cross and transition rows: view types 0 to 3.
     */
    @Override public int getViewTypeCount() {
        return 4;
    }

    @Override public int getItemViewType(int position) {
        return getItem(position).getItemViewType();
    }

    @Override public boolean areAllItemsEnabled() {
        return false;
    }

    @Override public boolean isEnabled(int position) {
        return getItem(position).isEnabled();
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        return getItem(position).getView(inflater, convertView, parent);
    }
}
