/*
 * Shows the user's favourite lectures for one day picked in an action-bar day selector, with one
 * list adapter per day. The fragment passes itself to DaySelectorPart.attach, and each selection
 * comes back through onDaySelected. The first selection renders at once. Each later one fades an
 * overlay in, swaps the adapter when the fade-in ends, then fades the overlay out. Lectures for a
 * day are the favourite ids that resolve in the Schedule to that day, sorted and grouped into
 * divider, description, cross and transition rows.
 */
package ru.ixretec.app.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;

import ru.ixretec.app.R;
import ru.ixretec.app.adapter.LectureItemAdapter;
import ru.ixretec.app.adapter.item.LectureCrossItem;
import ru.ixretec.app.adapter.item.LectureDescriptionItem;
import ru.ixretec.app.adapter.item.LectureDividerItem;
import ru.ixretec.app.adapter.item.LectureListItem;
import ru.ixretec.app.adapter.item.LectureTransitionItem;
import ru.ixretec.app.helper.SystemHelper;
import ru.ixretec.app.manager.FavoriteManager;
import ru.ixretec.app.part.DaySelectorPart;
import ru.ixretec.app.schedule.Schedule;
import ru.ixretec.app.schedule.item.Day;
import ru.ixretec.app.schedule.item.Lecture;
import ru.ixretec.app.schedule.item.Section;

public class FavouritesFragment extends Fragment implements DaySelectorPart.DaySelectorListener {
    @InjectView(R.id.list)
    ListView listView;
    @InjectView(R.id.overlay)
    View overlay;

    private Animation fadeIn;
    private Animation fadeOut;

    /**
     * Stays false until the first render, so the first day shows without animation and only later
     * days use the overlay.
     */
    private boolean isRenderedBefore = false;
    /**
     * Set only by onDaySelected; getCurrentAdapter reads it, so render must not run before a day
     * has been selected.
     */
    private Day day;
    /**
     * Adapters keyed by day id: each day's list is built once, on its first visit, and reused when
     * the user returns to that day.
     */
    private HashMap<Integer, LectureItemAdapter> listAdapters = new HashMap<Integer, LectureItemAdapter>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_layout, container, false);
        ButterKnife.inject(this, view);

        ActionBarActivity actionBarActivity = (ActionBarActivity) getActivity();
        ActionBar actionBar = actionBarActivity.getSupportActionBar();
        // Registers this fragment as the selector's listener, so day choices arrive in
        // onDaySelected.
        DaySelectorPart.attach(actionBarActivity, actionBar, this);

        // Elevation only takes effect from Lollipop; the high value keeps the overlay drawn above
        // the list while it covers the adapter swap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewCompat.setElevation(overlay, getResources().getDimensionPixelSize(R.dimen.high_elevation));
            actionBar.setElevation(getResources().getDimensionPixelSize(R.dimen.default_elevation));
        }

        return view;
    }

    /**
     * The day is stored first because render, called directly or from the fade-in's end, reads it
     * to pick the adapter.
     */
    @Override
    public void onDaySelected(Day day) {
        this.day = day;
        if (isRenderedBefore) {
            showOverlay();
        } else {
            render();
        }
    }

    /**
     * Puts the action bar back into standard navigation with its title shown and no list
     * callbacks, so the day selector does not carry over to the next screen.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ActionBar actionBar = ((ActionBarActivity) getActivity()).getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setListNavigationCallbacks(null, null);
        actionBar.setDisplayShowTitleEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(0);
        }
    }

    /**
     * On the first call it only sets the flag, because there is no overlay to remove. Later calls
     * come from the fade-in's end, so they fade the overlay back out after the swap.
     */
    private void render() {
        changeListAdapter();
        if (!isRenderedBefore) {
            isRenderedBefore = true;
        } else {
            hideOverlay();
        }
    }

    private void showOverlay() {
        // The animation and its listener are created once and then reused for every later day
        // change.
        if (fadeIn == null) {
            fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    overlay.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The adapter is swapped only once the overlay is fully faded in, so the user
                    // never sees the list change.
                    render();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        overlay.startAnimation(fadeIn);
    }

    private void hideOverlay() {
        // Loaded once; at its end the overlay becomes GONE so it no longer covers the list.
        if (fadeOut == null) {
            fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    overlay.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        overlay.startAnimation(fadeOut);
    }

    private void changeListAdapter() {
        LectureItemAdapter adapter = getCurrentAdapter();
        listView.setAdapter(adapter);
        listView.setDivider(null);
        // The adapter also handles row clicks, so it is set again as the click listener each time
        // it is swapped in.
        listView.setOnItemClickListener(adapter);
        // A cached adapter is reused as is, so this makes the list redraw its rows after the swap.
        adapter.notifyDataSetChanged();
    }

    private LectureItemAdapter getCurrentAdapter() {
        LectureItemAdapter adapter;
        // Favourites are read only when a day's adapter is first built; later visits to that day
        // reuse the same item array.
        if (listAdapters.containsKey(day.getId())) {
            adapter = listAdapters.get(day.getId());
        } else {
            adapter = new LectureItemAdapter(getActivity(), prepareLectureItems(day.getId()));
            listAdapters.put(day.getId(), adapter);
        }
        return adapter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fixed spacing of 16dp above and 50dp below the list content.
        int topPadding = SystemHelper.dpToPx(16);
        int bottomPadding = SystemHelper.dpToPx(50);
        addEmptyView(savedInstanceState);
        listView.setPadding(0, topPadding, 0, bottomPadding);
    }

    private void addEmptyView(Bundle savedInstanceState) {
        // Inflated without a parent, then added to the list's parent so it is part of the
        // hierarchy; setEmptyView makes the ListView show it whenever the adapter is empty. If the
        // list has no parent, the view is still registered but not attached.
        View emptyView = getLayoutInflater(savedInstanceState).inflate(R.layout.empty_favorites_list, null);
        ViewGroup viewGroup = ((ViewGroup) listView.getParent());
        if (viewGroup != null) {
            viewGroup.addView(emptyView);
        }
        listView.setEmptyView(emptyView);
    }

    /**
     * Builds the rows from the sorted favourites: a DOTS divider before the first, a description
     * for each, and between neighbours a cross if they overlap, a transition if only the section
     * changes, or nothing if neither holds; END follows the last. Example: A and B in one section
     * without overlap, then C overlapping B, gives DOTS, A, B, cross, C, END. No favourites gives
     * an empty array, so the empty view shows.
     */
    private LectureListItem[] prepareLectureItems(int dayId) {
        Lecture[] lectures = getFavoriteLecturesByDay(dayId);
        ArrayList<LectureListItem> lectureListItems = new ArrayList<LectureListItem>();

        for (int i = 0; i < lectures.length; i++) {
            Lecture lecture = lectures[i];
            Section section = lecture.getSection();

            if (i == 0) {
                lectureListItems.add(new LectureDividerItem(LectureDividerItem.TYPE.DOTS, section.getColor()));
            }
            lectureListItems.add(new LectureDescriptionItem(lecture, LectureDescriptionItem.INFO_TYPE.SPEAKER_AND_PLACE));
            if (i < lectures.length - 1) {
                Lecture nextLecture = lectures[i + 1];
                Section nextSection = nextLecture.getSection();
                int timeStartCompare = nextLecture.getTimeStart().compareTo(lecture.getTimeStart());
                int timeStartEndCompare = nextLecture.getTimeStart().compareTo(lecture.getTimeEnd());

                // Overlap means the next lecture starts no earlier than this one and before this
                // one ends. Example: this lecture runs 10:00–11:00 and the next starts at 10:30.
                // The first comparison is not negative and the second is negative, so a cross item
                // is added.
                if (timeStartCompare >= 0 && timeStartEndCompare < 0) {
                    lectureListItems.add(new LectureCrossItem(section.getColor(), nextSection.getColor()));
                } else if (!nextSection.equals(section)) {
                    lectureListItems.add(new LectureTransitionItem(section.getColor(), nextSection.getColor()));
                }
            } else {
                // Closes the list with an END divider coloured for the last lecture's section.
                lectureListItems.add(
                        new LectureDividerItem(LectureDividerItem.TYPE.END, section.getColor())
                );
            }
        }

        return lectureListItems.toArray(new LectureListItem[lectureListItems.size()]);
    }

    /**
     * Ids that resolve to no lecture, or to a lecture on another day, are skipped.
     */
    private Lecture[] getFavoriteLecturesByDay(int dayId) {
        Schedule schedule = Schedule.getInstance();
        // The TreeSet sorts by Lecture's natural ordering and drops lectures that compare equal,
        // so the array is ordered as prepareLectureItems needs for comparing neighbours.
        Set<Lecture> favoriteLectures = new TreeSet<Lecture>();

        for (int id : FavoriteManager.getInstance().getFavorites()) {
            Lecture lecture = schedule.getLecture(id);
            if (lecture != null && lecture.getDayId() == dayId) {
                favoriteLectures.add(lecture);
            }
        }
        return favoriteLectures.toArray(new Lecture[favoriteLectures.size()]);
    }
}
