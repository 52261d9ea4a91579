package ru.ixretec.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShotScratch {
    static void shot(android.app.Activity a, String name) throws Exception {
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        FileOutputStream out = new FileOutputStream("/work/scratch/" + name + ".png");
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    @Test
    public void shots() throws Exception {
        TestApp.reset();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        shot(splash, "splash");
        Intent next = TestApp.awaitStartedActivity(splash);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        TestApp.idle();
        shot(main, "main");
        Intent tut = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        TutorialActivity t = Robolectric.buildActivity(TutorialActivity.class, tut).setup().visible().get();
        shot(t, "tutorial");
        ((android.support.v4.widget.DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(android.view.Gravity.START);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        shot(main, "drawer");
        android.widget.ListView dl = (android.widget.ListView) main.findViewById(R.id.drawer_list);
        for (int i = 2; i < 8; i++) {
            dl.performItemClick(dl, i, i);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            shot(main, "screen" + i);
        }
        ru.ixretec.app.schedule.item.Lecture l = ru.ixretec.app.schedule.Schedule.getInstance().getLecture(2);
        Intent li = new Intent(main, LectureActivity.class).putExtra("lecture", l);
        LectureActivity la = Robolectric.buildActivity(LectureActivity.class, li).setup().visible().get();
        TestApp.idle();
        shot(la, "lecture");
        Intent si = new Intent(main, SpeakerActivity.class).putExtra("speaker", l.getSpeaker());
        SpeakerActivity sa = Robolectric.buildActivity(SpeakerActivity.class, si).setup().visible().get();
        TestApp.idle();
        shot(sa, "speaker");
        sa.findViewById(R.id.contacts).setVisibility(View.VISIBLE);
        TestApp.idle();
        shot(sa, "speaker2");
    }
}
