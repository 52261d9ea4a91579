/*
 * Lists every lecture of one Section passed in the fragment arguments, under a header showing the
 * section's room title in the section colour. The SlidingFragment interface contributes only a
 * content id, which is stored and returned here.
 */
package ru.ixretec.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import ru.ixretec.app.R;
import ru.ixretec.app.adapter.LectureItemAdapter;
import ru.ixretec.app.adapter.item.LectureDescriptionItem;
import ru.ixretec.app.adapter.item.LectureDividerItem;
import ru.ixretec.app.adapter.item.LectureListItem;
import ru.ixretec.app.helper.SystemHelper;
import ru.ixretec.app.schedule.item.Lecture;
import ru.ixretec.app.schedule.item.Section;
import ru.ixretec.app.view.SlidingFragment;

public class LecturesListFragment extends Fragment implements SlidingFragment {
    /**
     * Argument key under which callers must supply a Serializable Section before onCreate runs.
     */
    public final static String SECTION_KEY = "section";
    @InjectView(R.id.list)
    ListView listView;
    private Section section;
    /**
     * Held only for the SlidingFragment interface; nothing in this class reads it.
     */
    private int contentId;

    @Override
    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    @Override
    public int getContentId() {
        return contentId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments containing SECTION_KEY; without them getArguments() is null here and
        // onCreate fails.
        section = (Section) getArguments().getSerializable(SECTION_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_layout, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Inflated against the list for its layout params but not attached, since addHeaderView
        // attaches it.
        TextView headerView = (TextView) getLayoutInflater(savedInstanceState).inflate(R.layout.lecture_header_list, listView, false);
        headerView.setText(section.getRoom().getTitle());
        headerView.setTextColor(section.getColor());

        LectureItemAdapter adapter = new LectureItemAdapter(getActivity(), prepareLectureItems());

        int bottomPadding = SystemHelper.dpToPx(50);
        listView.setPadding(0, 0, 0, bottomPadding);
        // Added before setAdapter, which older ListView versions require; false makes the header
        // non-selectable.
        listView.addHeaderView(headerView, null, false);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setOnItemClickListener(adapter);
        // Posted so the jump to the first row runs after the list has been laid out, keeping the
        // header at the top.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(0);
            }
        });
    }

    /**
     * Gives one description row per lecture and an END divider after the last; a section with no
     * lectures gives an empty array.
     */
    private LectureListItem[] prepareLectureItems() {
        Lecture[] lectures = section.getLectures();
        ArrayList<LectureListItem> lectureListItems = new ArrayList<LectureListItem>();

        for (int i = 0; i < lectures.length; i++) {
            Lecture lecture = lectures[i];
            lectureListItems.add(new LectureDescriptionItem(lecture));

            if (i == lectures.length - 1) {
                lectureListItems.add(
                        new LectureDividerItem(LectureDividerItem.TYPE.END, section.getColor())
                );
            }
        }

        return lectureListItems.toArray(new LectureListItem[lectureListItems.size()]);
    }
}
