/*
 * Robolectric tests for the favourites list and the now and soon lists of MainActivity. A test
 * opens a drawer row through TestApp.choose. rows() then reduces the row's ListView adapter to
 * short strings, so the expected order of divider, description, cross and transition rows fits on
 * one line. TestApp.writeSchedule replaces the schedule data, and tick() posts a TimingUpdateEvent
 * on the app's bus so that the open lists re-read it. emptyHeader reads the empty view's text for
 * the lists with no rows.
 */
package ru.ixretec.app;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.ixretec.app.adapter.item.LectureDescriptionItem;
import ru.ixretec.app.manager.EventsManager;
import ru.ixretec.app.manager.FavoriteManager;
import ru.ixretec.app.manager.event.TimingUpdateEvent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavouritesAndLiveTest {

    /**
     * Two section colours passed to TestApp.scheduleAroundNow.
     */
    private static final String[] COLORS = {"#E53935", "#1E88E5"};

    private MainActivity main;

    @Before
    public void setUp() {
        TestApp.reset();
    }

    private ListView open(int drawerRow) {
        // R.id.list is looked up in the chosen fragment's view, so the chosen row must show a
        // fragment with that list.
        return (ListView) TestApp.choose(main, drawerRow).getView().findViewById(R.id.list);
    }

    /**
     * Each row as its view type, with the lecture id after a description row: "0:4", "2", ...
     */
    private static List<String> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // The view type, plus ':' and the lecture id for description rows. For example, a
            // type-0 description row for lecture 4 gives "0:4".
            rows.add(adapter.getItemViewType(i) + (item instanceof LectureDescriptionItem
                    ? ":" + ((LectureDescriptionItem) item).getLecture().getId() : ""));
        }
        return rows;
    }

    private static String emptyHeader(ListView list) {
        // Fails unless the empty view is showing, so the header is only read while the list is
        // empty.
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
        return ((TextView) list.getEmptyView().findViewById(R.id.header)).getText().toString();
    }

    private static void tick() {
        EventsManager.getInstance().post(new TimingUpdateEvent());
    }

    @Test
    public void favouritesOfTheDayComeInTimeOrderWithCrossAndTransitionRows() throws Exception {
        TestApp.useBundledSchedule();
        // Day 1: 10:00–11:00 and 10:30–11:30 overlap, then 11:40 in another section; 7 is on day 2.
        for (int id : new int[]{3, 6, 4}) {
            FavoriteManager.getInstance().addFavorite(id);
        }
        main = TestApp.startMain();
        ListView list = open(2);
        // Type 1 divider, lecture 4, then type 2 cross because 4 and 6 overlap, lecture 6, then
        // type 3 transition to the other section, lecture 3, and a closing divider. Lecture 7, on
        // day 2, is absent.
        assertEquals(Arrays.asList("1", "0:4", "2", "0:6", "3", "0:3", "1"), rows(list));

        main.getSupportActionBar().setSelectedNavigationItem(1);
        // The list is checked after a one-second looper idle following the switch to the second
        // day. None of that day's lectures is a favourite, so the list ends up empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
    }

    @Test
    public void nowAndSoonListEachSectionsCurrentAndNextLectureAndFollowTheTicks() throws Exception {
        // Section 1 has a lecture going and one next, section 2 one next.
        TestApp.writeSchedule(TestApp.scheduleAroundNow(COLORS, "1:-1:2", "1:3:4", "2:2:3"));
        main = TestApp.startMain();
        ListView now = open(3);
        // Now shows only the first spec's lecture, the one running. The others have not started.
        assertEquals(Arrays.asList("1", "0:1", "1"), rows(now));

        TestApp.writeSchedule(TestApp.scheduleAroundNow(COLORS, "1:-1:2", "2:-1:3"));
        // After the schedule is rewritten, one tick makes the already open Now list show both
        // running lectures, joined by a transition row between their sections.
        tick();
        assertEquals(Arrays.asList("1", "0:1", "3", "0:2", "1"), rows(now));

        TestApp.writeSchedule(TestApp.scheduleAroundNow(COLORS, "1:-1:2", "1:3:4", "2:2:3"));
        ListView soon = open(4);
        // Soon lists each section's next lecture: lecture 2 from section 1 and lecture 3 from
        // section 2, joined by a transition row.
        assertEquals(Arrays.asList("1", "0:2", "3", "0:3", "1"), rows(soon));
    }

    @Test
    public void emptyNowAndSoonSayWhetherTheConferenceIsToComeOrOver() throws Exception {
        TestApp.useBundledSchedule();
        main = TestApp.startMain();
        ListView now = open(3);
        // The bundled schedule gives the text for a conference still to come.
        assertEquals("Скоро начнём!", emptyHeader(now));
        // A single lecture wholly in the past turns the empty text into the one for a conference
        // that is over.
        TestApp.writeSchedule(TestApp.scheduleAroundNow(COLORS, "1:-1440:-1430"));
        tick();
        assertEquals("До новых встреч!", emptyHeader(now));

        ListView soon = open(4);
        assertEquals("До новых встреч!", emptyHeader(soon));
        // Back on the bundled schedule, the already open Soon list switches its text on the next
        // tick.
        TestApp.useBundledSchedule();
        tick();
        assertEquals("Скоро начнём!", emptyHeader(soon));
    }
}
