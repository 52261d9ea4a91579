/*
 * Robolectric tests for MainActivity's drawer, the path instructions screen and the first-start
 * tutorial. setUp resets the app, loads the bundled schedule and starts the main screen. On the
 * fresh store, that start also launches the tutorial. choose() opens the drawer, selects a row
 * through TestApp.choose, idles the looper and asserts the drawer has closed. Every drawer choice
 * therefore also checks the closing step of selectItem. Positions follow the row order that
 * MainActivity builds.
 */
package ru.ixretec.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ru.ixretec.app.adapter.item.DrawerListItem;
import ru.ixretec.app.fragment.FavouritesFragment;
import ru.ixretec.app.fragment.OnLiveListFragment;
import ru.ixretec.app.fragment.PathInstructionsFragment;
import ru.ixretec.app.fragment.ScheduleFragment;
import ru.ixretec.app.fragment.SpeakersListFragment;
import ru.ixretec.app.fragment.WebViewFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        TestApp.useBundledSchedule();
        main = TestApp.startMain();
    }

    private Fragment choose(int position) {
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        ListView rows = (ListView) main.findViewById(R.id.drawer_list);
        drawer.openDrawer(Gravity.START);
        Fragment shown = TestApp.choose(main, position);
        // Idling lets the drawer's close run its course before isDrawerOpen is asked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(drawer.isDrawerOpen(rows));
        return shown;
    }

    @Test
    public void drawerRowsShowTheirScreensWithTheirArgumentsAndTitles() {
        ListAdapter rows = ((ListView) main.findViewById(R.id.drawer_list)).getAdapter();
        // Eight rows: the image, six primary screens and the path row.
        assertEquals(8, rows.getCount());
        assertEquals(DrawerListItem.DrawerListItemType.IMAGE.getOrdinalType(), rows.getItemViewType(0));
        // The image row cannot be chosen.
        assertFalse(rows.isEnabled(0));
        for (int i = 1; i < 7; i++) {
            assertEquals(DrawerListItem.DrawerListItemType.PRIMARY.getOrdinalType(), rows.getItemViewType(i));
        }
        assertEquals(DrawerListItem.DrawerListItemType.SECONDARY.getOrdinalType(), rows.getItemViewType(7));
        // The schedule was put in place by onCreate itself, without any click.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ScheduleFragment);

        assertTrue(choose(2) instanceof FavouritesFragment);
        assertEquals("Избранное", main.getTitle());
        ActionBar actionBar = main.getSupportActionBar();
        // Favourites shows list navigation in the action bar. Choosing Now afterwards must bring
        // back standard navigation and the title.
        assertEquals(ActionBar.NAVIGATION_MODE_LIST, actionBar.getNavigationMode());

        Fragment now = choose(3);
        assertEquals(OnLiveListFragment.TYPE.NOW, now.getArguments().getSerializable(OnLiveListFragment.TYPE_KEY));
        assertEquals("Сейчас", main.getTitle());
        assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, actionBar.getNavigationMode());
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE) != 0);

        assertEquals(OnLiveListFragment.TYPE.SOON, choose(4).getArguments().getSerializable(OnLiveListFragment.TYPE_KEY));
        assertEquals("Скоро", main.getTitle());
        Bundle speakers = choose(5).getArguments();
        assertFalse(speakers.getBoolean(SpeakersListFragment.COMPANIES_LIST));
        assertEquals("Докладчики", main.getTitle());
        Fragment companies = choose(6);
        assertTrue(companies instanceof SpeakersListFragment);
        assertTrue(companies.getArguments().getBoolean(SpeakersListFragment.COMPANIES_LIST));
        assertEquals("Компании", main.getTitle());

        // Choosing the schedule row again replaces whatever screen was shown.
        assertTrue(choose(1) instanceof ScheduleFragment);
        assertEquals("Расписание", main.getTitle());
    }

    @Test
    public void howToGetThereHasABusAndACarTabEachWithItsOwnPage() throws Exception {
        Fragment path = choose(7);
        assertTrue(path instanceof PathInstructionsFragment);
        assertEquals("Как добраться", main.getTitle());
        ViewPager pager = (ViewPager) path.getView().findViewById(R.id.viewpager);
        assertEquals("На автобусе", pager.getAdapter().getPageTitle(0));
        assertEquals("На машине", pager.getAdapter().getPageTitle(1));

        // The sliding tabs' first child is the tab strip, whose children are the tabs in page
        // order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) path.getView().findViewById(R.id.sliding_tabs)).getChildAt(0);
        // Page 0 is current after setup, so its tab is the marked one.
        assertTrue(tabs.getChildAt(0).isSelected());
        tabs.getChildAt(1).performClick();
        // Lets the page change reach onPageSelected before the tab states are read.
        TestApp.idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());

        for (int i = 0; i < 2; i++) {
            // instantiateItem gives the page fragment for each index. Page i loads the asset
            // index-(i+1).html, for example page 0 loads index-1.html.
            WebViewFragment page = (WebViewFragment) pager.getAdapter().instantiateItem(pager, i);
            String url = "file:///android_asset/index-" + (i + 1) + ".html";
            assertEquals(url, shadowOf((WebView) page.getView()).getLastLoadedUrl());
            // Opening the asset throws if it is not bundled, so each URL points at a real page.
            main.getAssets().open("index-" + (i + 1) + ".html").close();
        }
    }

    @Test
    public void tutorialShowsOnTheFirstStartOnlyAndATapClosesIt() {
        // The first start, on the fresh store from reset(), launched the tutorial.
        Intent tutorial = shadowOf(main).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), tutorial.getComponent().getClassName());
        TutorialActivity overlay = Robolectric.buildActivity(TutorialActivity.class, tutorial).setup().get();
        overlay.findViewById(R.id.tutorial).performClick();
        // A tap on the overlay finishes it.
        assertTrue(overlay.isFinishing());

        // A second MainActivity finds the stored flag and starts nothing.
        MainActivity again = TestApp.startMain();
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
