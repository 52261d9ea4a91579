/*
 * Robolectric tests that favourites, votes and screen sessions reach the analytics log and that
 * favourites and votes persist across a restart. Each test starts from TestApp.reset() and the
 * bundled schedule. analytics() collects what was logged under the FlurryAgent tag, so the
 * assertions match logged lines rather than method calls. The second test calls reset() again to
 * act as a restart, then reads the stored state back.
 */
package ru.ixretec.app;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import ru.ixretec.app.manager.AnalyticsManager;
import ru.ixretec.app.manager.FavoriteManager;
import ru.ixretec.app.manager.PollManager;
import ru.ixretec.app.schedule.Schedule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsAndPersistenceTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        TestApp.useBundledSchedule();
    }

    private static List<String> analytics() {
        List<String> lines = new ArrayList<String>();
        // ShadowLog keeps the log calls made during the test. Only lines under this tag are taken,
        // in logging order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void votesFavouritesAndScreenSessionsReachTheAnalytics() {
        // Analytics is started first, so the favourite and the vote below are reported.
        AnalyticsManager.init();
        FavoriteManager.getInstance().addFavorite(3);
        PollManager.getInstance().dislike(3);

        Intent intent = new Intent(ConferenceApplication.getContext(), LectureActivity.class)
                .putExtra(LectureActivity.LECTURE_KEY, Schedule.getInstance().getLecture(3));
        ActivityController<LectureActivity> screen = Robolectric.buildActivity(LectureActivity.class, intent).setup();
        // Pausing and stopping the screen ends its session, which yields the closing line checked
        // below.
        screen.pause().stop();

        List<String> lines = analytics();
        assertTrue(lines.contains("event Favorite {lecture_id=3}"));
        assertTrue(lines.contains("event Vote {lecture_id=3, is_liked=false}"));
        // Compares positions in log order: the session start must come before the session end.
        assertTrue(lines.indexOf("session start: LectureActivity") < lines.indexOf("session end: LectureActivity"));
    }

    @Test
    public void favouritesAndVotesAreReadBackAfterARestart() {
        FavoriteManager.getInstance().addFavorite(3);
        FavoriteManager.getInstance().addFavorite(5);
        // Adding and then removing 3 must leave it absent after the restart, not only in memory.
        FavoriteManager.getInstance().removeFavorite(3);
        PollManager.getInstance().like(4);
        PollManager.getInstance().dislike(6);

        TestApp.reset();
        assertFalse(FavoriteManager.getInstance().isFavorite(3));
        assertTrue(FavoriteManager.getInstance().isFavorite(5));
        assertTrue(PollManager.getInstance().isLiked(4));
        assertTrue(PollManager.getInstance().isDisliked(6));
        // Lecture 5 was only made a favourite and never voted on.
        assertFalse(PollManager.getInstance().isVoted(5));
        // Checked through the schedule's lecture as well, so the reloaded favourite shows up
        // through Lecture.isFavorite.
        assertTrue(Schedule.getInstance().getLecture(5).isFavorite());
    }
}
