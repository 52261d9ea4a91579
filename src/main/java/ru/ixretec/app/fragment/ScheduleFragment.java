/*
 * Shows one day's schedule as swipeable tabs, one per section, and rebuilds them whenever a day is
 * picked in the action bar day selector. The adapter is made in onCreate, while the views are
 * bound again in each onCreateView. The first selected day is rendered at once. Later selections
 * fade the overlay in, rebuild the tabs when the fade-in ends, then fade the overlay out.
 * onDestroyView puts the action bar back to standard navigation with its title shown.
 */
package ru.ixretec.app.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.ixretec.app.R;
import ru.ixretec.app.adapter.SlidingTabAdapter;
import ru.ixretec.app.adapter.item.SlidingTab;
import ru.ixretec.app.part.DaySelectorPart;
import ru.ixretec.app.schedule.item.Day;
import ru.ixretec.app.schedule.item.Section;
import ru.ixretec.app.view.SlidingTabLayout;

public class ScheduleFragment extends Fragment implements DaySelectorPart.DaySelectorListener {

    @InjectView(R.id.viewpager)
    ViewPager viewPager;
    @InjectView(R.id.sliding_tabs)
    SlidingTabLayout slidingTabLayout;
    @InjectView(R.id.overlay)
    View overlay;

    private boolean isRenderedBefore = false;

    private SlidingTabAdapter slidingTabAdapter;
    private Day day;

    private Animation fadeIn;
    private Animation fadeOut;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment instance from the child fragment manager, so each tab's fragment
        // is nested inside this one and the adapter outlives view recreation.
        slidingTabAdapter = new SlidingTabAdapter(this.getChildFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab_list_layout, container, false);

        // Must run before the lines below; until then viewPager, slidingTabLayout and overlay are
        // null.
        ButterKnife.inject(this, rootView);

        viewPager.setAdapter(slidingTabAdapter);
        slidingTabLayout.setViewPager(viewPager);

        // Elevation is applied only from Lollipop on, raising the overlay by the high_elevation
        // dimension.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewCompat.setElevation(overlay, getResources().getDimensionPixelSize(R.dimen.high_elevation));
        }

        ActionBarActivity activity = (ActionBarActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();

        // Rendering starts in onDaySelected, so the pager stays empty until the selector reports a
        // day.
        DaySelectorPart.attach(activity, actionBar, this);

        return rootView;
    }

    /**
     * day is stored first because render reads it. The first call renders directly. Later calls go
     * through showOverlay, whose fade-in end calls render, which then hides the overlay again.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ActionBar actionBar = ((ActionBarActivity) getActivity()).getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setListNavigationCallbacks(null, null);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    /**
     * Requires day to be set. It rebuilds every tab and passes each LecturesListFragment its
     * Section under SECTION_KEY.
     */
    private void render() {
        // Clears the old tabs so a new day does not append to the previous day's sections.
        slidingTabAdapter.clear();

        for (Section section : day.getSections()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(LecturesListFragment.SECTION_KEY, section);
            slidingTabAdapter.add(new SlidingTab(getActivity(), section.getId(), section.getTitle(),
                    LecturesListFragment.class, bundle));
        }

        // The pager adapter and the tab strip are notified separately so both reflect the new
        // section list.
        slidingTabAdapter.notifyDataSetChanged();
        slidingTabLayout.notifyDataSetChanged();

        // Returns to the first section so the previous day's tab index is not kept, since it may
        // exceed the new section count.
        viewPager.setCurrentItem(0);

        // On the first render no overlay is showing, so only the flag is set. Every later render
        // is reached from the fade-in end and fades the overlay out.
        if (!isRenderedBefore) {
            isRenderedBefore = true;
        } else {
            hideOverlay();
        }
    }

    private void showOverlay() {
        // The animation and its listener are built once and reused. The overlay becomes visible
        // when the fade-in starts, and the tabs are rebuilt only when it ends, so the swap happens
        // behind the overlay.
        if (fadeIn == null) {
            fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    overlay.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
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
        // Built once and reused. The overlay is set GONE only at the end, so it stays on screen
        // while fading.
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
}
