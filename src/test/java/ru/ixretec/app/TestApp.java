package ru.ixretec.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Scanner;

import ru.ixretec.app.adapter.item.LectureDescriptionItem;
import ru.ixretec.app.manager.AnalyticsManager;
import ru.ixretec.app.manager.EventsManager;
import ru.ixretec.app.manager.FavoriteManager;
import ru.ixretec.app.manager.KeyValueStoreManager;
import ru.ixretec.app.manager.PollManager;
import ru.ixretec.app.manager.TimingManager;
import ru.ixretec.app.schedule.Schedule;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: a fresh process state for each test, and schedules written around now.
 */
public final class TestApp {

    private TestApp() {
    }

    /**
     * Robolectric keeps static fields between tests, while each test gets new preferences and
     * files: drop the app's singletons as a new process would.
     */
    public static void reset() {
        Class<?>[] singletons = {Schedule.class, FavoriteManager.class, PollManager.class,
                KeyValueStoreManager.class, EventsManager.class, AnalyticsManager.class, TimingManager.class};
        for (Class<?> type : singletons) {
            setStatic(type, "instance", null);
        }
        setStatic(LectureDescriptionItem.class, "favoriteManager", FavoriteManager.getInstance());
        setStatic(LectureDescriptionItem.class, "pollManager", PollManager.getInstance());
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the activity has started another one, for at most ten seconds.
     */
    public static Intent awaitStartedActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity started");
    }

    /**
     * Writes schedule.json and loads it, as SplashActivity does.
     */
    public static void writeSchedule(String json) throws Exception {
        FileOutputStream out = ConferenceApplication.getContext()
                .openFileOutput(ConferenceApplication.SCHEDULE_FILENAME, 0);
        out.write(json.getBytes("UTF-8"));
        out.close();
        Schedule.init();
    }

    /**
     * Copies the bundled schedule (two days in 2027) into schedule.json and loads it.
     */
    public static void useBundledSchedule() throws Exception {
        InputStream in = ConferenceApplication.getContext().getResources().openRawResource(R.raw.schedule);
        writeSchedule(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
    }

    /**
     * Opens the main screen on the loaded schedule and lets it settle.
     */
    public static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();
        return main;
    }

    /**
     * Chooses a row of the main screen's drawer and returns the fragment that it shows.
     */
    public static Fragment choose(MainActivity main, int drawerRow) {
        ((ListView) main.findViewById(R.id.drawer_list)).performItemClick(null, drawerRow, drawerRow);
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * A schedule of one room and a section per colour, with days from yesterday to tomorrow in the
     * conference zone (ids 1 to 3). Each lecture is "sectionId:startMinutes:endMinutes", minutes
     * counted from now; its day is the day it starts, and it ends by that day's end.
     * Lecture ids count from 1, and all are by speaker 1 of company 1.
     */
    public static String scheduleAroundNow(String[] colors, String... lectures) {
        awayFromMidnight();
        SimpleDateFormat date = format("yyyy-MM-dd");
        SimpleDateFormat time = format("HH:mm:ss");
        Calendar today = midnight(0);
        StringBuilder json = new StringBuilder("{\"day\":[");
        for (int day = 1; day <= 3; day++) {
            json.append(day > 1 ? "," : "").append("{\"id\":").append(day).append(",\"date\":\"")
                    .append(date.format(midnight(day - 2).getTime())).append("\",\"title\":\"d\"}");
        }
        json.append("],\"room\":[{\"id\":1,\"title\":\"Зал\"}],\"section\":[");
        for (int i = 0; i < colors.length; i++) {
            json.append(i > 0 ? "," : "").append("{\"id\":").append(i + 1).append(",\"title\":\"S")
                    .append(i + 1).append("\",\"color\":\"").append(colors[i]).append("\",\"room_id\":1}");
        }
        json.append("],\"company\":[{\"id\":1,\"title\":\"C\"}],\"speaker\":[{\"id\":1,\"title\":\"Sp\",")
                .append("\"description\":\"\",\"post\":\"p\",\"avatar\":\"http://localhost/a.png\",\"company_id\":1,")
                .append("\"link_vkontakte\":\"\",\"link_twitter\":\"\",\"link_facebook\":\"\",")
                .append("\"link_linkedin\":\"\",\"link_moikrug\":\"\"}],\"lecture\":[");
        long now = System.currentTimeMillis();
        for (int i = 0; i < lectures.length; i++) {
            String[] parts = lectures[i].split(":");
            Date start = new Date(now + Long.parseLong(parts[1]) * 60000);
            Date end = new Date(now + Long.parseLong(parts[2]) * 60000);
            Calendar startDay = dayOf(start);
            long dayIndex = Math.round((startDay.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0) + 2;
            long lastSecond = startDay.getTimeInMillis() + 86399000;
            if (end.getTime() > lastSecond) {
                end = new Date(lastSecond);
            }
            json.append(i > 0 ? "," : "").append("{\"id\":").append(i + 1).append(",\"title\":\"L")
                    .append(i + 1).append("\",\"description\":\"D").append(i + 1).append("\",\"day_id\":")
                    .append(dayIndex).append(",\"section_id\":").append(parts[0]).append(",\"speaker_id\":1,")
                    .append("\"time_start\":\"").append(time.format(start)).append("\",\"time_end\":\"")
                    .append(time.format(end)).append("\"}");
        }
        return json.append("]}").toString();
    }

    /**
     * Waits while now is within five minutes of midnight in the conference zone, so that lectures
     * a few minutes around now fall on today.
     */
    private static void awayFromMidnight() {
        while (true) {
            Calendar now = Calendar.getInstance(ConferenceApplication.CONFERENCE_TIMEZONE);
            int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
            if (minute >= 5 && minute < 24 * 60 - 5) {
                return;
            }
            try {
                Thread.sleep(10000);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(ConferenceApplication.CONFERENCE_TIMEZONE);
        return format;
    }

    private static Calendar midnight(int daysFromToday) {
        Calendar calendar = dayOf(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return calendar;
    }

    /**
     * The start of the day, in the conference zone, that holds the given time.
     */
    private static Calendar dayOf(Date time) {
        Calendar calendar = Calendar.getInstance(ConferenceApplication.CONFERENCE_TIMEZONE);
        calendar.setTime(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Lets the main looper run what is due.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
