/*
 * Checks the schedule Parser against the bundled schedule and against broken input. Each test
 * first resets the app's singletons and copies the bundled schedule into schedule.json. The first
 * test reads that file back and checks how many items each getter returns, plus two parsed field
 * values. The second test feeds small hand-written documents that must each end in a
 * ParserException.
 */
package ru.ixretec.app;

import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.ixretec.app.schedule.parser.Parser;
import ru.ixretec.app.schedule.parser.ParserException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class ParserTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        TestApp.useBundledSchedule();
    }

    /**
     * Each case is its own call, so a throw from one case cannot pass for another; the check
     * passes whether the constructor or the getter throws.
     */
    private static void fails(ThrowingRunnable parse) {
        assertThrows(ParserException.class, parse);
    }

    @Test
    public void readsEveryArrayOfTheBundledSchedule() throws Exception {
        java.io.InputStream in = ConferenceApplication.getContext().openFileInput("schedule.json");
        // The \A delimiter matches only at the start of input, so next() returns the whole file as
        // one string.
        Parser parser = new Parser(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next());
        assertEquals(2, parser.getDays().size());
        assertEquals(6, parser.getSections().size());
        assertEquals(3, parser.getCompanies().size());
        assertEquals(3, parser.getRooms().size());
        assertEquals(5, parser.getSpeakers().size());
        assertEquals(12, parser.getLectures().size());
        assertEquals("https://vk.com/ivan.petrov", parser.getSpeakers().get(0).getVkontakteUrl());
        // The section colour comes back as an ARGB int with full alpha.
        assertEquals(0xFFE53935, parser.getSections().get(0).getColor());
    }

    @Test
    public void malformedOrIncompleteDocumentsAreParserExceptions() {
        fails(() -> new Parser("{\"day\": ["));
        // Past the truncated document above, each case is well-formed JSON that breaks one
        // expectation: an absent array, an object where an array belongs, a non-object element, a
        // missing title, a string id, a day-first date, a time with a dash, a speaker without
        // link_vkontakte, and a colour without a leading #.
        fails(() -> new Parser("{}").getLectures());
        fails(() -> new Parser("{\"room\": {\"id\": 1}}").getRooms());
        fails(() -> new Parser("{\"room\": [1]}").getRooms());
        fails(() -> new Parser("{\"room\": [{\"id\": 1}]}").getRooms());
        fails(() -> new Parser("{\"company\": [{\"id\": \"one\", \"title\": \"C\"}]}").getCompanies());
        fails(() -> new Parser("{\"day\": [{\"id\": 1, \"date\": \"15.04.2027\", \"title\": \"d\"}]}").getDays());
        fails(() -> new Parser("{\"lecture\": [{\"id\": 1, \"title\": \"t\", \"description\": \"d\", \"day_id\": 1,"
                + " \"section_id\": 1, \"speaker_id\": 1, \"time_start\": \"10-00\", \"time_end\": \"11:00:00\"}]}")
                .getLectures());
        fails(() -> new Parser("{\"speaker\": [{\"id\": 1, \"title\": \"t\", \"description\": \"\", \"post\": \"p\","
                + " \"avatar\": \"a\", \"company_id\": 1, \"link_facebook\": \"\", \"link_linkedin\": \"\","
                + " \"link_moikrug\": \"\", \"link_twitter\": \"\"}]}").getSpeakers());
        fails(() -> new Parser("{\"section\": [{\"id\": 1, \"title\": \"t\", \"color\": \"E53935\", \"room_id\": 1}]}")
                .getSections());
    }
}
