/*
 * Shows route instructions as two swipeable tabs, each a WebViewFragment loading a bundled HTML
 * asset. The tab adapter is built in onCreate on the child fragment manager, because the pages are
 * nested inside this fragment. Once the view exists, the pager gets the adapter and the tab strip
 * is bound to the pager.
 */
package ru.ixretec.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.ixretec.app.R;
import ru.ixretec.app.adapter.SlidingTabAdapter;
import ru.ixretec.app.adapter.item.SlidingTab;
import ru.ixretec.app.view.SlidingTabLayout;

public class PathInstructionsFragment extends Fragment {
    @InjectView(R.id.viewpager)
    ViewPager viewPager;
    @InjectView(R.id.sliding_tabs)
    SlidingTabLayout slidingTabLayout;
    private SlidingTabAdapter slidingTabAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        slidingTabAdapter = new SlidingTabAdapter(getChildFragmentManager());
        // Each tab gets a new Bundle, so the second tab's url does not overwrite the first tab's
        // arguments.
        Bundle args = new Bundle();
        args.putString("url", "file:///android_asset/index-1.html");
        args.putBoolean("disable_elevation", false);
        slidingTabAdapter.add(new SlidingTab(getActivity(), "На автобусе", WebViewFragment.class, args));

        args = new Bundle();
        args.putString("url", "file:///android_asset/index-2.html");
        args.putBoolean("disable_elevation", false);
        slidingTabAdapter.add(new SlidingTab(getActivity(), "На машине", WebViewFragment.class, args));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_list_layout, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager.setAdapter(slidingTabAdapter);
        // The pager must already have its adapter when the tab strip is bound, so the strip can
        // read the tabs.
        slidingTabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }
}
