/*
 * Checks Schedule lookups on the bundled data, and its notion of the current day, start and end on
 * schedules built around now. The ids helper keeps array order, so each list assertion checks
 * order as well as contents.
 */
package ru.ixretec.app;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.ixretec.app.schedule.Schedule;
import ru.ixretec.app.schedule.item.Item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScheduleDataTest {

    private static final String[] COLORS = {"#E53935", "#1E88E5"};

    @Before
    public void setUp() {
        TestApp.reset();
    }

    private static List<Integer> ids(Item[] items) {
        List<Integer> ids = new ArrayList<Integer>();
        for (Item item : items) {
            ids.add(item.getId());
        }
        return ids;
    }

    @Test
    public void looksUpDaysSectionsAndLecturesInOrder() throws Exception {
        TestApp.useBundledSchedule();
        Schedule schedule = Schedule.getInstance();
        assertEquals(Arrays.asList(1, 2, 3), ids(schedule.getSectionsByDay(1)));
        assertEquals(Arrays.asList(4, 5, 6), ids(schedule.getDay(2).getSections()));
        assertEquals(Arrays.asList(1, 2, 3), ids(schedule.getSection(1).getLectures()));
        assertEquals(Arrays.asList(9, 12), ids(schedule.getLecturesBySection(5)));
        // Speaker 1's lectures come in schedule order across both days.
        assertEquals(Arrays.asList(1, 2, 12), ids(schedule.getSpeaker(1).getLectures()));

        // Days come by date, whatever their ids; a reload replaces the old data.
        String json = new java.util.Scanner(ConferenceApplication.getContext().getResources()
                .openRawResource(R.raw.schedule), "UTF-8").useDelimiter("\\A").next();
        // This moves the first day's date two days later. The schedule reference taken before the
        // reload is checked again, so the reload has to show through that same instance.
        TestApp.writeSchedule(json.replace("2027-04-15", "2027-04-17"));
        assertEquals(Arrays.asList(2, 1), ids(schedule.getDays()));
        assertEquals(Arrays.asList(12, 1, 2), ids(schedule.getSpeaker(1).getLectures()));
    }

    @Test
    public void tellsTheCurrentDayAndWhetherTheConferenceStartedOrEnded() throws Exception {
        TestApp.useBundledSchedule();
        Schedule schedule = Schedule.getInstance();
        // None of the bundled days falls on today, and the conference counts as neither started
        // nor ended.
        assertNull(schedule.getCurrentDay());
        assertFalse(schedule.isStarted());
        assertFalse(schedule.isEnded());

        // Lecture 1 runs from a minute ago. Lecture 2 starts a day later, so it lands on day 3,
        // tomorrow, and keeps the conference from being ended.
        TestApp.writeSchedule(TestApp.scheduleAroundNow(COLORS, "1:-1:2", "2:1440:1450"));
        assertEquals(2, schedule.getCurrentDay().getId());
        assertTrue(schedule.isStarted());
        assertFalse(schedule.isEnded());

        // The only lecture finished nearly a day ago, on day 1; days 2 and 3 still exist but hold
        // no lectures.
        TestApp.writeSchedule(TestApp.scheduleAroundNow(COLORS, "1:-1440:-1430"));
        assertTrue(schedule.isEnded());
    }
}
