/*
 * Binds the three views of a ScheduleFragment layout to its fields by resource id, casting each to
 * its field's type. reset sets every field back to null so the fragment stops referring to the old
 * views.
 */
package ru.ixretec.app.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import ru.ixretec.app.R;
import ru.ixretec.app.view.SlidingTabLayout;

public class ScheduleFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ScheduleFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'slidingTabLayout'");
    target.slidingTabLayout = (SlidingTabLayout) view;
    view = finder.findRequiredView(source, R.id.overlay, "field 'overlay'");
    target.overlay = view;
  }

  public static void reset(ScheduleFragment target) {
    target.viewPager = null;
    target.slidingTabLayout = null;
    target.overlay = null;
  }
}
