/*
 * Binds the path screen's ViewPager and SlidingTabLayout from its layout into the fragment's
 * fields, casting each found view to the field's type. Reset nulls both fields so the fragment
 * releases the views.
 */
package ru.ixretec.app.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import ru.ixretec.app.R;
import ru.ixretec.app.view.SlidingTabLayout;

public class PathInstructionsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PathInstructionsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'slidingTabLayout'");
    target.slidingTabLayout = (SlidingTabLayout) view;
  }

  public static void reset(PathInstructionsFragment target) {
    target.viewPager = null;
    target.slidingTabLayout = null;
  }
}
