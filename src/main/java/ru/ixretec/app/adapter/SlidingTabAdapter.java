/*
 * Backs a view pager with a list of SlidingTab entries, creating each page's fragment from its tab
 * and taking titles from it. Callers rebuild the list with clear and add and then notify the
 * adapter, since neither call notifies it. getItemPosition matches existing SlidingFragment pages
 * to tabs by content id.
 */
package ru.ixretec.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import ru.ixretec.app.adapter.item.SlidingTab;
import ru.ixretec.app.view.SlidingFragment;

public class SlidingTabAdapter extends FragmentStatePagerAdapter {

    private final List<SlidingTab> mTabs = new ArrayList<SlidingTab>();

    public SlidingTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        return mTabs.get(i).createFragment();
    }

    @Override
    public int getItemPosition(Object item) {
        // For example, if tabs with content ids 7 and 9 are replaced by a single tab 9, the page
        // for 9 moves to index 0 and the page for 7 gets POSITION_NONE and is removed.
        if(item instanceof SlidingFragment) {
            int contentId = ((SlidingFragment) item).getContentId();
            int index = -1;
            for(int i=0; i<mTabs.size(); i++) {
                SlidingTab tab = mTabs.get(i);
                if(tab.getContentId() == contentId) {
                    index = i;
                    break;
                }
            }
            return index>=0 ? index : POSITION_NONE;
        } else {
            return super.getItemPosition(item);
        }
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).getTitle();
    }

    public void add(SlidingTab tab) {
        mTabs.add(tab);
    }

    public void clear() {
        mTabs.clear();
    }
}
