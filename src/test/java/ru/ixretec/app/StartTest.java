package ru.ixretec.app;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.ixretec.app.fragment.ScheduleFragment;
import ru.ixretec.app.schedule.Schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    @Test
    public void offlineStartCopiesTheBundledScheduleAndOpensItsFirstDay() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = TestApp.awaitStartedActivity(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.getFileStreamPath("schedule.json").exists());
        assertEquals("Открытие конференции", Schedule.getInstance().getLecture(1).getTitle());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestApp.idle();
        ScheduleFragment fragment = (ScheduleFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        ActionBar actionBar = main.getSupportActionBar();
        assertEquals(0, actionBar.getSelectedNavigationIndex());
        ViewPager pager = (ViewPager) fragment.getView().findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Разработка", pager.getAdapter().getPageTitle(0));
    }
}
