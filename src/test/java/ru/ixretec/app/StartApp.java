/*
 * Walks the offline start from the splash to the main screen and prints the screen title, the
 * selected day, the tabs and the first tab's rows as text, asserting nothing. The splash's started
 * intent is handed to MainActivity, so the main screen starts as it would from the splash. texts()
 * flattens each row's visible TextViews into one line.
 */
package ru.ixretec.app;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.ixretec.app.schedule.Schedule;
import ru.ixretec.app.schedule.item.Day;

/**
 * The README's start: opens the app offline, so the splash falls back to the bundled schedule,
 * follows it to the main screen and prints what that screen shows. Run it with
 * mvn -q test -Dtest=StartApp (a plain test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestApp.reset();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = TestApp.awaitStartedActivity(splash);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        TestApp.idle();

        ActionBar actionBar = main.getSupportActionBar();
        System.out.println("Screen: " + main.getTitle());
        // The selected navigation index is used to index getDays(), so this assumes the picker
        // lists days in the same order.
        Day day = Schedule.getInstance().getDays()[actionBar.getSelectedNavigationIndex()];
        System.out.println("Day: " + day.getNumericTitle() + " of " + actionBar.getNavigationItemCount()
                + " (" + day.getTitle() + ")");

        Fragment schedule = main.getSupportFragmentManager().findFragmentById(R.id.content);
        ViewPager pager = (ViewPager) schedule.getView().findViewById(R.id.viewpager);
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // The current tab is shown in brackets, the others after two spaces.
            tabs.append(i == pager.getCurrentItem() ? " [" : "  ").append(pager.getAdapter().getPageTitle(i))
                    .append(i == pager.getCurrentItem() ? "]" : "");
        }
        System.out.println("Tabs:" + tabs);

        ListView list = (ListView) pager.getChildAt(0).findViewById(R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            String row = texts(adapter.getView(i, null, list));
            // A row with no visible text prints as a dash.
            System.out.println("  " + (row.isEmpty() ? "—" : row));
        }
    }

    private static String texts(View view) {
        // Hidden and gone views add nothing, and neither do their children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // Line breaks become spaces so that each row prints on one line.
            return ((TextView) view).getText().toString().replace('\n', ' ');
        }
        StringBuilder result = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = texts(group.getChildAt(i));
                if (!text.isEmpty()) {
                    // Non-empty texts of children are joined with " | " in child order; a view
                    // that is neither a TextView nor a ViewGroup yields an empty string.
                    result.append(result.length() > 0 ? " | " : "").append(text);
                }
            }
        }
        return result.toString();
    }
}
