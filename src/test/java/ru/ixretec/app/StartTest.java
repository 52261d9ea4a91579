/*
 * Runs SplashActivity through its start paths: offline, a successful download and failed
 * downloads. Each test checks what ends up in schedule.json and what Schedule loads. A
 * MockWebServer answers through the JVM's HTTP proxy properties, and each test waits for the
 * splash to start MainActivity before reading the result.
 */
package ru.ixretec.app;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import ru.ixretec.app.fragment.ScheduleFragment;
import ru.ixretec.app.schedule.Schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private MockWebServer server;

    @Before
    public void setUp() {
        TestApp.reset();
    }

    @After
    public void tearDown() throws Exception {
        // The proxy properties are process-wide, so clearing them keeps later tests from sending
        // requests to a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) {
            server.shutdown();
        }
    }

    /**
     * Serves the response through an HTTP proxy on this machine, as if it came from the server.
     */
    private void serve(MockResponse response) throws Exception {
        // Only one server is live at a time; a second call replaces the first, and each server
        // holds one queued response.
        if (server != null) {
            server.shutdown();
        }
        server = new MockWebServer();
        server.enqueue(response);
        server.start();
        // Java's standard HTTP stack reads these properties, so the app's request reaches the mock
        // server whatever host it names.
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    private static Intent startSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = TestApp.awaitStartedActivity(splash);
        // Every start path, failures included, is expected to lead on to MainActivity.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String storedSchedule() throws Exception {
        File file = ConferenceApplication.getContext().getFileStreamPath("schedule.json");
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    @Test
    public void offlineStartCopiesTheBundledScheduleAndOpensItsFirstDay() throws Exception {
        Intent next = startSplash();
        // No server was set up, so the splash falls back to the bundled copy, whose first lecture
        // title is checked.
        assertEquals("Открытие конференции", Schedule.getInstance().getLecture(1).getTitle());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestApp.idle();
        ScheduleFragment fragment = (ScheduleFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        // The bundled days are not today, so the main screen opens on the first day, index 0.
        assertEquals(0, main.getSupportActionBar().getSelectedNavigationIndex());
        ViewPager pager = (ViewPager) fragment.getView().findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Разработка", pager.getAdapter().getPageTitle(0));
    }

    @Test
    public void downloadedScheduleReplacesTheStoredOneAndIsShown() throws Exception {
        TestApp.useBundledSchedule();
        String body = TestApp.scheduleAroundNow(new String[]{"#E53935"}, "1:10:20");
        serve(new MockResponse().setBody(body));

        startSplash();
        // Through a proxy the request line carries the full URL, so the host and path the app
        // asked for can be checked.
        assertTrue(server.takeRequest().getRequestLine().contains("conference.example/jsonmobile"));
        // The stored file must equal the served body byte for byte, and Schedule has reloaded it.
        assertEquals(body, storedSchedule());
        assertEquals("L1", Schedule.getInstance().getLecture(1).getTitle());
    }

    @Test
    public void aFailedDownloadKeepsTheStoredScheduleElseCopiesTheBundledOne() throws Exception {
        String stored = TestApp.scheduleAroundNow(new String[]{"#E53935"}, "1:10:20");
        TestApp.writeSchedule(stored);
        startSplash();
        // With no server set up, the stored file written just before survives untouched.
        assertEquals(stored, storedSchedule());
        assertEquals("L1", Schedule.getInstance().getLecture(1).getTitle());

        // An HTTP error with no stored file.
        assertTrue(ConferenceApplication.getContext().deleteFile("schedule.json"));
        serve(new MockResponse().setResponseCode(500));
        startSplash();
        // The 500 leaves no schedule, so the bundled copy is written and loaded.
        assertEquals("Открытие конференции", Schedule.getInstance().getLecture(1).getTitle());

        // A server that breaks off in the middle of the body leaves the stored file as it was.
        String bundled = storedSchedule();
        serve(new MockResponse().setBody(stored).setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        startSplash();
        // One request shows the download was tried; the file still holds the bundled copy, so a
        // cut-off body is not written over it.
        assertEquals(1, server.getRequestCount());
        assertEquals(bundled, storedSchedule());
    }
}
