/*
 * Exercises the main screen's schedule: the day picker in the action bar, one pager tab per
 * section of the chosen day, and a tab's rows with status icons, favourite stars and votes. setUp
 * builds a schedule around now, starts MainActivity and clears its pending started activities, so
 * later checks see only activities started by taps. The last test binds lecture rows by hand to
 * check row reuse across display modes.
 */
package ru.ixretec.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ru.ixretec.app.adapter.item.LectureDescriptionItem;
import ru.ixretec.app.manager.FavoriteManager;
import ru.ixretec.app.manager.PollManager;
import ru.ixretec.app.schedule.item.Lecture;
import ru.ixretec.app.view.BitmaskImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    private MainActivity main;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        // Today: section 1 has an ended, a going and a scheduled lecture, section 2 one lecture;
        // tomorrow only section 2.
        TestApp.writeSchedule(TestApp.scheduleAroundNow(new String[]{"#E53935", "#1E88E5"},
                "1:-3:-2", "1:-1:2", "1:2:3", "2:-1:1", "2:1440:1441"));
        main = TestApp.startMain();
        shadowOf(main).clearNextStartedActivities();
        Fragment schedule = main.getSupportFragmentManager().findFragmentById(R.id.content);
        pager = (ViewPager) schedule.getView().findViewById(R.id.viewpager);
    }

    private ListView tabList(int position) {
        // instantiateItem yields the fragment for that position; its list is read from that
        // fragment's view.
        Fragment tab = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        return (ListView) tab.getView().findViewById(R.id.list);
    }

    private static int imageOf(View row, int id) {
        // Compares the resource id a row's drawable was created from, since the drawables
        // themselves cannot be compared.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensOnTodayWithATabPerSectionAndRebuildsTheTabsForAnotherDay() {
        ActionBar actionBar = main.getSupportActionBar();
        // Three navigation items, one per day from yesterday to tomorrow; index 1 is today.
        assertEquals(3, actionBar.getNavigationItemCount());
        assertEquals(1, actionBar.getSelectedNavigationIndex());
        // Today holds lectures from both sections, hence two tabs.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("S1", pager.getAdapter().getPageTitle(0));
        assertEquals("S2", pager.getAdapter().getPageTitle(1));

        ListAdapter rows = tabList(0).getAdapter();
        // Five rows: a room header, lectures 1 to 3 in time order, then a row whose view type the
        // test expects to be 1.
        assertEquals(5, rows.getCount());
        TextView header = (TextView) rows.getView(0, null, tabList(0));
        assertEquals("Зал", header.getText().toString());
        // The header takes its text colour from the section's colour string, parsed to ARGB with
        // full alpha.
        assertEquals(0xFFE53935, header.getCurrentTextColor());
        assertEquals("L1", ((LectureDescriptionItem) rows.getItem(1)).getLecture().getTitle());
        assertEquals(1, rows.getItemViewType(4));

        actionBar.setSelectedNavigationItem(2);
        // Picking tomorrow rebuilds the pager, so the main looper is run a second of test time
        // ahead to let any posted or delayed rebuild finish; tomorrow has only section 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("S2", pager.getAdapter().getPageTitle(0));
        // The overlay must be hidden once the new tabs are in place.
        assertEquals(View.GONE, main.findViewById(R.id.overlay).getVisibility());
    }

    @Test
    public void lectureRowsShowTheirStatusKeepStarsAndVotesAndOpenTheirLecture() {
        ListView list = tabList(0);
        ListAdapter rows = list.getAdapter();
        View ended = rows.getView(1, null, list);
        View going = rows.getView(2, null, list);
        View scheduled = rows.getView(3, null, list);
        assertEquals(R.drawable.event_completed, imageOf(ended, R.id.status));
        assertEquals(R.drawable.event_current, imageOf(going, R.id.status));
        assertEquals(R.drawable.event_scheduled, imageOf(scheduled, R.id.status));
        // Voting buttons show for ended and running lectures, not for one yet to start.
        assertEquals(View.VISIBLE, ended.findViewById(R.id.like).getVisibility());
        assertEquals(View.VISIBLE, going.findViewById(R.id.dislike).getVisibility());
        assertEquals(View.GONE, scheduled.findViewById(R.id.like).getVisibility());

        // Each tap shows its new state at once, without the row being bound again.
        going.findViewById(R.id.favorite).performClick();
        assertTrue(FavoriteManager.getInstance().isFavorite(2));
        assertEquals(R.drawable.favorites_active, imageOf(going, R.id.favorite));
        going.findViewById(R.id.favorite).performClick();
        assertFalse(FavoriteManager.getInstance().isFavorite(2));
        assertEquals(R.drawable.favorites_inactive, imageOf(going, R.id.favorite));

        ended.findViewById(R.id.like).performClick();
        assertTrue(PollManager.getInstance().isLiked(1));
        assertEquals(R.drawable.like_active, imageOf(ended, R.id.like));
        // A dislike after a like replaces it, and the like icon turns back to inactive.
        ended.findViewById(R.id.dislike).performClick();
        assertTrue(PollManager.getInstance().isDisliked(1));
        assertEquals(R.drawable.dislike_active, imageOf(ended, R.id.dislike));
        assertEquals(R.drawable.like_inactive, imageOf(ended, R.id.like));

        // The position selects the lecture; the opened LectureActivity gets lecture 2 as a
        // serializable extra.
        list.performItemClick(going, 2, 0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(LectureActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, ((Lecture) opened.getSerializableExtra(LectureActivity.LECTURE_KEY)).getId());
    }

    @Test
    public void aRowViewReusedInAnotherModeShowsThatModesFieldsAndAnUnmaskedViewStillDraws() {
        ListView list = tabList(0);
        Lecture lecture = ((LectureDescriptionItem) list.getAdapter().getItem(1)).getLecture();
        LayoutInflater inflater = LayoutInflater.from(main);
        // One row view is bound in default mode, rebound in LECTURE mode, then bound in default
        // mode again. Each binding has to set both the shown and the hidden fields, or fields from
        // the previous mode would stay in the reused row.
        View row = new LectureDescriptionItem(lecture).getView(inflater, null, list);
        new LectureDescriptionItem(lecture, LectureDescriptionItem.INFO_TYPE.LECTURE).getView(inflater, row, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.place).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.advanced_description).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.speaker).getVisibility());
        new LectureDescriptionItem(lecture).getView(inflater, row, list);
        assertEquals(View.GONE, row.findViewById(R.id.place).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.advanced_description).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.speaker).getVisibility());

        // A BitmaskImageView made with null attributes, which the test treats as unmasked; the
        // check is only that layout and drawing onto an 8 by 8 bitmap finish without throwing.
        BitmaskImageView unmasked = new BitmaskImageView(main, null);
        unmasked.layout(0, 0, 8, 8);
        unmasked.draw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    }
}
