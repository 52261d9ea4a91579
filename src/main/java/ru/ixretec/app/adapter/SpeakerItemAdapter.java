/*
 * Lists speakers grouped under company rows. SpeakerDescriptionItem entries are view type 0 and
 * render in a SpeakerView, while every other entry is type 1 and renders its company title.
 * Company rows are disabled. The adapter also serves as the list's item click listener, opening
 * SpeakerActivity for a tapped speaker. Rows cache their ButterKnife holder in the view tag.
 */
package ru.ixretec.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.ixretec.app.R;
import ru.ixretec.app.SpeakerActivity;
import ru.ixretec.app.adapter.item.SpeakerCompanyItem;
import ru.ixretec.app.adapter.item.SpeakerDescriptionItem;
import ru.ixretec.app.adapter.item.SpeakersListItem;
import ru.ixretec.app.schedule.item.Speaker;
import ru.ixretec.app.view.SpeakerView;

public class SpeakerItemAdapter extends ArrayAdapter<SpeakersListItem>
  implements AdapterView.OnItemClickListener {

    private LayoutInflater inflater;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item through the AdapterView rather than getItem, so the position is resolved
        // against whatever adapter the list holds. Company rows fail the instanceof check and do
        // nothing.
        Object rawItem = parent.getItemAtPosition(position);
        if (rawItem instanceof SpeakerDescriptionItem) {
            SpeakerDescriptionItem item = (SpeakerDescriptionItem) rawItem;
            Speaker speaker = item.getSpeaker();
            Context c = getContext();
            Intent intent = new Intent(c, SpeakerActivity.class);
            // Passed under SPEAKER_KEY; putExtra only accepts it as Serializable or Parcelable.
            intent.putExtra(SpeakerActivity.SPEAKER_KEY, speaker);
            c.startActivity(intent);
        }
    }

    public SpeakerItemAdapter(Context context, SpeakersListItem[] items) {
        // The layout passed to super is not used for rendering, since getView inflates a layout
        // per type.
        super(context, R.layout.speaker_description_list_item, items);
        inflater = LayoutInflater.from(context);
    }

    @Override public int getItemViewType(int position) {
        SpeakersListItem item = getItem(position);
        // Anything that is not a SpeakerDescriptionItem is treated as a company row and cast to
        // SpeakerCompanyItem in getView, so the array must hold only these two kinds.
        return item instanceof SpeakerDescriptionItem ? 0 : 1;
    }

    @Override public int getViewTypeCount() {
        // Two types, matching the 0 and 1 returned above, so ListView only hands back a
        // convertView of the same type.
        return 2;
    }

    @Override public boolean areAllItemsEnabled() {
        return false;
    }

    @Override public boolean isEnabled(int position) {
        // Only speaker rows can be tapped or selected.
        return getItemViewType(position) == 0;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        SpeakersListItem item = getItem(position);
        return type == 0 ?
          getDescriptionView((SpeakerDescriptionItem) item, convertView, parent) :
          getCompanyView((SpeakerCompanyItem) item, convertView, parent);
    }

    private View getDescriptionView(SpeakerDescriptionItem item, View convertView, ViewGroup parent) {
        // A convertView comes from the type-0 recycle bin, so its tag is a
        // SpeakerDescriptionHolder. The speaker is set in both branches because a recycled row
        // still shows a previous speaker.
        if (convertView != null) {
            SpeakerDescriptionHolder holder = (SpeakerDescriptionHolder) convertView.getTag();
            holder.speaker.setSpeaker(item.getSpeaker());
        } else {
            convertView = inflater.inflate(R.layout.speaker_description_list_item, parent, false);
            SpeakerDescriptionHolder holder = new SpeakerDescriptionHolder(convertView);
            convertView.setTag(holder);

            Speaker speaker = item.getSpeaker();
            holder.speaker.setSpeaker(speaker);
        }
        return convertView;
    }

    private View getCompanyView(SpeakerCompanyItem item, View convertView, ViewGroup parent) {
        if (convertView != null) {
            CompanyHolder holder = (CompanyHolder) convertView.getTag();
            // Recycled company rows carry a CompanyHolder; the title is set again for the new
            // position.
            holder.name.setText(item.getCompany().getTitle());
        } else {
            convertView = inflater.inflate(R.layout.speaker_company_list_item, parent, false);
            CompanyHolder holder = new CompanyHolder(convertView);
            convertView.setTag(holder);

            holder.name.setText(item.getCompany().getTitle());
        }
        return convertView;
    }

    /**
     * Holds the company title view found by the generated binder.
     */
    static class CompanyHolder {

        @InjectView(R.id.name) TextView name;

        public CompanyHolder(View v) {
            ButterKnife.inject(this, v);
        }

    }

    static class SpeakerDescriptionHolder {

        @InjectView(R.id.speaker) SpeakerView speaker;

        public SpeakerDescriptionHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }

}
