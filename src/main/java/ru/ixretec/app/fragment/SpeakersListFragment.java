/*
 * Lists speakers from the shared Schedule in one of two forms, chosen by the COMPANIES_LIST
 * argument: grouped under their companies, or as a flat list. The mode is read in onCreate and the
 * list view is bound in onCreateView. The adapter is built and attached in onActivityCreated,
 * which also makes it the list's item click listener.
 */
package ru.ixretec.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import ru.ixretec.app.R;
import ru.ixretec.app.adapter.SpeakerItemAdapter;
import ru.ixretec.app.adapter.item.SpeakerCompanyItem;
import ru.ixretec.app.adapter.item.SpeakerDescriptionItem;
import ru.ixretec.app.adapter.item.SpeakersListItem;
import ru.ixretec.app.helper.SystemHelper;
import ru.ixretec.app.schedule.Schedule;
import ru.ixretec.app.schedule.item.Company;
import ru.ixretec.app.schedule.item.Speaker;

public class SpeakersListFragment extends Fragment {

    public static final String COMPANIES_LIST = "companiesList";

    @InjectView(R.id.list)
    ListView listView;

    private boolean isCompaniesList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must have been set. A missing key reads as false, which gives the flat speaker
        // list.
        isCompaniesList = getArguments().getBoolean(COMPANIES_LIST);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_layout, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        SpeakerItemAdapter adapter = new SpeakerItemAdapter(getActivity(), prepareSpeakersItems());
        // 8 dp converted to pixels, used as the list's top and bottom padding in place of
        // dividers.
        int additionalLineHeight = SystemHelper.dpToPx(8);

        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setPadding(0, additionalLineHeight, 0, additionalLineHeight);
        listView.setOnItemClickListener(adapter);
    }

    private SpeakersListItem[] prepareSpeakersItems() {
        List<SpeakersListItem> items = new ArrayList<SpeakersListItem>();

        // In company mode each company header is followed by its own speakers, e.g. company A with
        // speakers s1 and s2 gives A, s1, s2, then the next company.
        if (isCompaniesList) {
            for (Company company : Schedule.getInstance().getCompanies()) {
                items.add(new SpeakerCompanyItem(company));
                for (Speaker speaker : company.getSpeakers()) {
                    items.add(new SpeakerDescriptionItem(speaker));
                }
            }
        } else {
            for (Speaker speaker : Schedule.getInstance().getSpeakers()) {
                items.add(new SpeakerDescriptionItem(speaker));
            }
        }

        return items.toArray(new SpeakersListItem[items.size()]);
    }
}
