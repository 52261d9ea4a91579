/*
 * Shows one lecture per section of the schedule's current day: the running lecture for NOW or the
 * next one for SOON, as chosen by the TYPE argument. While resumed, the fragment is registered on
 * the events bus, and each TimingUpdateEvent rebuilds the shared items list in place and refreshes
 * the adapter that wraps it. When there is nothing to list, the empty view's header, text and
 * image are chosen from the type and from whether the schedule has started or ended.
 */
package ru.ixretec.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;

import ru.ixretec.app.R;
import ru.ixretec.app.adapter.LectureItemAdapter;
import ru.ixretec.app.adapter.item.LectureDescriptionItem;
import ru.ixretec.app.adapter.item.LectureDividerItem;
import ru.ixretec.app.adapter.item.LectureListItem;
import ru.ixretec.app.adapter.item.LectureTransitionItem;
import ru.ixretec.app.helper.SystemHelper;
import ru.ixretec.app.manager.EventsManager;
import ru.ixretec.app.manager.event.TimingUpdateEvent;
import ru.ixretec.app.schedule.Schedule;
import ru.ixretec.app.schedule.item.Day;
import ru.ixretec.app.schedule.item.Lecture;
import ru.ixretec.app.schedule.item.Section;

public class OnLiveListFragment extends Fragment {
    public static final String TYPE_KEY = "type";
    @InjectView(R.id.list)
    ListView listView;
    private LectureItemAdapter adapter;

    /**
     * Read from the arguments in onCreate; selects both which lecture each section contributes and
     * the empty-view wording.
     */
    private TYPE type;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place and
     * never replaced.
     */
    private ArrayList<LectureListItem> items = new ArrayList<LectureListItem>();
    private TextView emptyViewHeader;
    private TextView emptyViewText;
    private ImageView emptyImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = (TYPE) getArguments().getSerializable(TYPE_KEY);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so timing updates reach the list only
        // while it is visible.
        EventsManager.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventsManager.getInstance().unregister(this);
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

        // The empty view must exist before initLectureItems, which may fill its text when there is
        // nothing to list.
        initEmptyView(savedInstanceState);
        initLectureItems();

        int topPadding = SystemHelper.dpToPx(16);
        int bottomPadding = SystemHelper.dpToPx(50);
        // Created after the first fill of items; onTimingUpdateEvent relies on it being set, and
        // onResume comes after this point.
        adapter = new LectureItemAdapter(getActivity(), items);
        listView.setPadding(0, topPadding, 0, bottomPadding);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setOnItemClickListener(adapter);
    }

    @Subscribe
    public void onTimingUpdateEvent(TimingUpdateEvent event) {
        // Rebuilds the rows from the current time, then redraws the existing adapter, since it
        // wraps the same items list.
        initLectureItems();
        adapter.notifyDataSetChanged();
    }

    private void initEmptyView(Bundle savedInstanceState) {
        View emptyView = getLayoutInflater(savedInstanceState).inflate(R.layout.empty_live_list, null);
        emptyViewHeader = (TextView) emptyView.findViewById(R.id.header);
        emptyViewText = (TextView) emptyView.findViewById(R.id.text);
        emptyImageView = (ImageView) emptyView.findViewById(R.id.image);
        ViewGroup viewGroup = ((ViewGroup) listView.getParent());
        if (viewGroup != null) {
            viewGroup.addView(emptyView);
        }
        listView.setEmptyView(emptyView);
    }

    /**
     * SOON shows the starting text before the schedule starts and the ending text afterwards; NOW
     * shows the ending text once the schedule has ended and the starting text otherwise. Any other
     * type leaves the view unchanged.
     */
    private void updateEmptyView() {
        boolean isStarted = Schedule.getInstance().isStarted();
        boolean isEnded = Schedule.getInstance().isEnded();

        if (type == TYPE.SOON) {
            if (!isStarted) {
                setStartingText();
            } else {
                setEndingText();
            }
        } else if (type == TYPE.NOW) {
            if (isEnded) {
                setEndingText();
            } else {
                setStartingText();
            }
        }
    }

    private void setEndingText() {
        emptyViewHeader.setText(R.string.farewell);
        emptyViewText.setText(R.string.did_you_like_it);
        emptyImageView.setImageDrawable(getResources().getDrawable(R.drawable.how_likes_work));
    }

    private void setStartingText() {
        emptyViewHeader.setText(R.string.start_soon);
        emptyViewText.setText(R.string.select_favorite);
        emptyImageView.setImageDrawable(getResources().getDrawable(R.drawable.how_favorites_work));
    }

    private void initLectureItems() {
        // Cleared first so a rebuild never keeps rows from the previous update.
        items.clear();
        Day currentDay = Schedule.getInstance().getCurrentDay();

        // No current day, or no lecture from any section, leaves items empty, so the list shows
        // the empty view with text chosen by updateEmptyView.
        if (currentDay == null) {
            updateEmptyView();
        } else {
            ArrayList<Lecture> lectures = getLecturesList(currentDay);
            int length = lectures.size();

            if (length == 0) {
                updateEmptyView();
            } else {
                // A DOTS divider goes first, a description for each lecture, a transition between
                // every pair even within one section, and END after the last. Example: two
                // sections each with a running lecture gives DOTS, L1, transition, L2, END.
                for (int i = 0; i < length; i++) {
                    Lecture lecture = lectures.get(i);
                    Section section = lecture.getSection();

                    if (i == 0) {
                        items.add(new LectureDividerItem(LectureDividerItem.TYPE.DOTS, section.getColor()));
                    }
                    items.add(new LectureDescriptionItem(lecture, LectureDescriptionItem.INFO_TYPE.SPEAKER_AND_PLACE));
                    if (i < length - 1) {
                        Lecture nextLecture = lectures.get(i + 1);
                        Section nextSection = nextLecture.getSection();
                        items.add(new LectureTransitionItem(section.getColor(), nextSection.getColor()));
                    } else {
                        items.add(
                                new LectureDividerItem(LectureDividerItem.TYPE.END, section.getColor())
                        );
                    }
                }
            }
        }
    }

    /**
     * Sections whose current or next lecture is null add nothing, so the result can be shorter
     * than the section count or empty.
     */
    private ArrayList<Lecture> getLecturesList(Day currentDay) {
        ArrayList<Lecture> lectureItems = new ArrayList<Lecture>();
        for (Section section : currentDay.getSections()) {
            if (type == TYPE.NOW) {
                Lecture currentLecture = section.getCurrentLecture();
                if (currentLecture != null) {
                    lectureItems.add(currentLecture);
                }
            } else {
                Lecture nextLecture = section.getNextLecture();
                if (nextLecture != null) {
                    lectureItems.add(nextLecture);
                }
            }
        }
        return lectureItems;
    }

    /**
     * Passed as a Serializable argument under TYPE_KEY.
     */
    public enum TYPE implements Serializable {
        NOW, SOON
    }
}
