/*
 * HorizontalScrollView with one LinearLayout child holding a TextView tab for each pager page.
 * setViewPager subscribes to page changes and then builds the tabs. notifyDataSetChanged reads
 * viewPager's adapter, so it needs setViewPager to have run first. A tab click moves the pager,
 * and the pager's onPageSelected callback then marks the matching tab. Calling
 * notifyDataSetChanged again rebuilds all tabs from the adapter's current count and titles.
 */
package ru.ixretec.app.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.ixretec.app.R;
import ru.ixretec.app.helper.SystemHelper;

/**
 * A scrollable strip with one tab per page title of a ViewPager. A tap on a tab selects its page,
 * and the tab of the selected page is marked.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Sole child of the scroll view. A tab's index equals its page index, which selectTab relies
     * on.
     */
    private final LinearLayout tabStrip;

    private ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // With few tabs the strip is stretched to the view's full width instead of ending short.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Builds the tabs again from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        // Clears the old tabs first, so a repeated call does not append duplicates.
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // 16dp converted for the screen density; at a density of 2.0 this is 32px on each side.
        int padding = SystemHelper.dpToPx(16);

        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final local so each click listener captures its own tab index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // A color state list, so the text color can change with the selected state that
            // selectTab sets.
            tab.setTextColor(getResources().getColorStateList(R.color.tab_text));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }

        // New tabs start unselected. This marks the pager's current page, for example page 0 right
        // after setup.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // One tab ends up selected when position is within range. An out-of-range position
            // leaves none selected.
            tabStrip.getChildAt(i).setSelected(i == position);
        }
    }
}
