/*
 * Drives NotificationService with favourites and a schedule built around the current time. It
 * checks which lectures get a reminder, that each reminder is posted only once, and that a
 * reminder opens its lecture screen and is cancelled there. Minute ticks reach the service through
 * EventsManager and are handled on the service's own looper, which tick() runs before any
 * assertion.
 */
package ru.ixretec.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;

import ru.ixretec.app.manager.EventsManager;
import ru.ixretec.app.manager.FavoriteManager;
import ru.ixretec.app.manager.event.TimingUpdateEvent;
import ru.ixretec.app.schedule.item.Lecture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private static final String[] COLORS = {"#E53935", "#1E88E5"};

    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        notifications = shadowOf((NotificationManager) ConferenceApplication.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * A started service, as SplashActivity starts it.
     */
    private static ServiceController<NotificationService> startService() {
        return Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
    }

    /**
     * A minute tick, then waits for the service's own thread to handle it.
     */
    private static void tick(NotificationService service) throws Exception {
        EventsManager.getInstance().post(new TimingUpdateEvent());
        // The handler is private, so it is read by reflection; renaming serviceHandler in the
        // service breaks this helper.
        Field field = NotificationService.class.getDeclaredField("serviceHandler");
        field.setAccessible(true);
        // Idling that looper runs the queued tick handling before the caller asserts.
        shadowOf(((Handler) field.get(service)).getLooper()).idle();
    }

    private static Intent contentOf(Notification notification) {
        // The reminder's PendingIntent keeps the Intent it wraps; this recovers it.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void remindsOnceOfEachFavouriteStartingSoonAndOpensItsLecture() throws Exception {
        // Favourites 1 and 2 start in three minutes, 3 in ten; 4 is not a favourite.
        TestApp.writeSchedule(TestApp.scheduleAroundNow(COLORS, "1:3:10", "2:3:10", "1:10:20", "2:3:10"));
        // Ids 1 to 3 are favourites, so lecture 3 is a favourite outside the window and lecture 4
        // starts soon but is no favourite; only lectures 1 and 2 qualify.
        for (int id = 1; id <= 3; id++) {
            FavoriteManager.getInstance().addFavorite(id);
        }
        ServiceController<NotificationService> service = startService();
        tick(service.get());

        assertEquals(2, notifications.size());
        // Notification ids match lecture ids: id 1 holds L1, and id 2 opens lecture 2.
        Notification first = notifications.getNotification(1);
        assertEquals("Доклад через 3 минуты", first.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("L1", first.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(2, ((Lecture) contentOf(notifications.getNotification(2))
                .getSerializableExtra(LectureActivity.LECTURE_KEY)).getId());

        // The notification opens its lecture, which cancels it; Back and Up lead to the main screen.
        Intent open = contentOf(first);
        for (boolean up : new boolean[]{false, true}) {
            // Each pass builds a fresh LectureActivity from the same reminder intent; the first
            // pass leaves by Back, the second by Up, and both must land on MainActivity with
            // reminder 1 gone.
            LectureActivity lecture = Robolectric.buildActivity(LectureActivity.class, open).setup().get();
            assertEquals("L1", ((TextView) lecture.findViewById(R.id.lecture_name)).getText().toString());
            assertNull(notifications.getNotification(1));
            if (up) {
                shadowOf(lecture).clickMenuItem(android.R.id.home);
            } else {
                lecture.onBackPressed();
            }
            Intent main = shadowOf(lecture).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            // FLAG_ACTIVITY_CLEAR_TASK clears the task that the reminder opened before the main
            // screen starts in it.
            assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            assertTrue(lecture.isFinishing());
        }

        // Not again, not even after a restart; lecture 2 moved out of the window loses its reminder.
        tick(service.get());
        // The one left is reminder 2: reminder 1 was cancelled when its lecture opened, and the
        // second tick did not post it again.
        assertEquals(1, notifications.size());
        service.destroy();
        // The new schedule puts lecture 2 ten minutes away; on its first tick the fresh service
        // drops reminder 2 and still does not repost reminder 1.
        TestApp.writeSchedule(TestApp.scheduleAroundNow(COLORS, "1:3:10", "2:10:20", "1:10:20", "2:3:10"));
        tick(startService().get());
        assertEquals(0, notifications.size());
    }
}
