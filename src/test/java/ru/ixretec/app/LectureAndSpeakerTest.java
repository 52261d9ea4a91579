/*
 * Robolectric tests that open LectureActivity and SpeakerActivity directly, with a schedule item
 * in the intent, and check texts, colors, clicks and menus against the bundled schedule. open()
 * builds the activity, sets it up and makes it visible so its views can be clicked and read. The
 * lecture test follows a tap on the speaker block to the intent for the speaker screen. The
 * speaker test checks the row layout of the speaker's lectures and the contacts panel that the
 * menu item toggles. Last, it checks that a speaker without links and description gets neither.
 */
package ru.ixretec.app;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.io.Serializable;

import ru.ixretec.app.schedule.Schedule;
import ru.ixretec.app.schedule.item.Speaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LectureAndSpeakerTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        TestApp.useBundledSchedule();
    }

    private static <T extends Activity> T open(Class<T> screen, String key, Serializable item) {
        Intent intent = new Intent(ConferenceApplication.getContext(), screen).putExtra(key, item);
        // visible() attaches the window, so performClick and visibility checks behave as on a
        // shown screen.
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void lectureScreenShowsTheLectureAndOpensItsSpeaker() {
        LectureActivity screen = open(LectureActivity.class, LectureActivity.LECTURE_KEY,
                Schedule.getInstance().getLecture(2));
        View content = screen.findViewById(android.R.id.content);

        assertEquals("Разработка", screen.getTitle());
        assertEquals("10:40 — 11:30, Большой зал", text(content, R.id.place));
        // The color is compared as an ARGB int with full alpha.
        assertEquals(0xFFE53935, ((TextView) screen.findViewById(R.id.place)).getCurrentTextColor());
        assertEquals("Микросервисы без боли", text(content, R.id.lecture_name));
        assertEquals("Как разделить монолит и не потерять данные.", text(content, R.id.description));
        assertEquals("Иван Петров", text(content, R.id.speaker_name));
        // The company title, a newline, then the speaker's post.
        assertEquals("Сибирские системы\nВедущий разработчик", text(content, R.id.speaker_position));
        assertEquals("Пишет серверы на Java пятнадцать лет.", text(content, R.id.speaker_description));

        screen.findViewById(R.id.speaker).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(SpeakerActivity.class.getName(), opened.getComponent().getClassName());
        // The started intent carries the lecture's speaker, whose id is 1 in the bundled data.
        assertEquals(1, ((Speaker) opened.getSerializableExtra(SpeakerActivity.SPEAKER_KEY)).getId());
    }

    @Test
    public void speakerScreenListsTheLecturesAndTogglesOnlyThePresentLinks() {
        SpeakerActivity screen = open(SpeakerActivity.class, SpeakerActivity.SPEAKER_KEY,
                Schedule.getInstance().getSpeaker(1));
        ListView list = (ListView) screen.findViewById(R.id.list);
        assertEquals("Иван Петров", text(list, R.id.speaker_name));
        assertEquals("Пишет серверы на Java пятнадцать лет.", text(list, R.id.speaker_description));

        // DOTS, two lectures of one section, a transition to the next day's section, END.
        ListAdapter rows = list.getAdapter();
        // View types in LectureItemAdapter's numbering: 1 divider, 0 description, 3 transition.
        int[] types = {1, 0, 0, 3, 0, 1};
        // One extra row, because position 0 holds the speaker header that the text checks above
        // read. The type checks therefore start at position 1.
        assertEquals(types.length + 1, rows.getCount());
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], rows.getItemViewType(i + 1));
        }

        View contacts = screen.findViewById(R.id.contacts);
        // The contacts panel starts hidden. The same menu item shows it and then hides it again.
        assertEquals(View.GONE, contacts.getVisibility());
        shadowOf(screen).clickMenuItem(R.id.ab_contact_speaker);
        assertEquals(View.VISIBLE, contacts.getVisibility());
        // Speaker 1 has no facebook link, so that button is gone while the vkontakte one can be
        // tapped.
        assertEquals(View.GONE, screen.findViewById(R.id.facebook).getVisibility());
        screen.findViewById(R.id.vkontakte).performClick();
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Tapping a link starts an ACTION_VIEW intent carrying that URL.
        assertEquals("https://vk.com/ivan.petrov", link.getDataString());
        shadowOf(screen).clickMenuItem(R.id.ab_contact_speaker);
        assertEquals(View.GONE, contacts.getVisibility());

        // A speaker with no description and no links.
        SpeakerActivity plain = open(SpeakerActivity.class, SpeakerActivity.SPEAKER_KEY,
                Schedule.getInstance().getSpeaker(3));
        // A missing description hides its text view instead of showing it empty.
        assertEquals(View.GONE, plain.findViewById(R.id.speaker_description).getVisibility());
        // The menu is created and prepared by hand because no options menu is shown. For a speaker
        // with no links the contact item ends up invisible.
        Menu menu = new RoboMenu(plain);
        plain.onCreateOptionsMenu(menu);
        plain.onPrepareOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.ab_contact_speaker).isVisible());
    }
}
