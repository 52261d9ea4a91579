/*
 * Opens the two speaker lists from the main screen's drawer on the bundled schedule and checks
 * their order and what tapping does. One list is sorted by name; the other groups speakers under
 * company headers. rows() flattens a list into strings, marking company headers with a leading #.
 */
package ru.ixretec.app;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.ixretec.app.adapter.item.SpeakerCompanyItem;
import ru.ixretec.app.adapter.item.SpeakerDescriptionItem;
import ru.ixretec.app.schedule.item.Speaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpeakersListTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        TestApp.useBundledSchedule();
        main = TestApp.startMain();
        shadowOf(main).clearNextStartedActivities();
    }

    private ListView open(int drawerRow) {
        // TestApp.choose clicks that drawer row and returns the fragment then shown in the content
        // area.
        return (ListView) TestApp.choose(main, drawerRow).getView().findViewById(R.id.list);
    }

    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Any row that is neither a company item nor a speaker item fails the cast.
            rows.add(item instanceof SpeakerCompanyItem
                    ? "# " + ((SpeakerCompanyItem) item).getCompany().getTitle()
                    : ((SpeakerDescriptionItem) item).getSpeaker().getTitle());
        }
        return rows;
    }

    @Test
    public void speakersAreSortedOrGroupedUnderSortedCompaniesAndOpenTheirScreen() {
        ListView speakers = open(5);
        assertEquals(Arrays.asList("Анна Смирнова", "Дмитрий Ковалёв", "Елена Волкова", "Иван Петров",
                "Сергей Новиков"), rows(speakers));
        // Position 3 is the fourth speaker in sorted order; its Speaker object travels as the
        // SpeakerActivity extra.
        speakers.performItemClick(null, 3, 0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SpeakerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Иван Петров", ((Speaker) opened.getSerializableExtra(SpeakerActivity.SPEAKER_KEY)).getTitle());

        ListView companies = open(6);
        // Companies are sorted by title, and each company's speakers by name below it.
        assertEquals(Arrays.asList("# Дизайн-бюро «Линия»", "Анна Смирнова", "# Омск Софт", "Дмитрий Ковалёв",
                "Елена Волкова", "# Сибирские системы", "Иван Петров", "Сергей Новиков"), rows(companies));
        // Position 2 is a company header, which starts no activity.
        companies.performItemClick(null, 2, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
