/*
 * Posts a TimingUpdateEvent at the start of each minute on the thread that created the singleton.
 * Each cycle schedules one one-shot timer task for the next whole minute. That task hands this
 * Runnable to the Handler, whose run posts the event and schedules the next task, so the chain
 * keeps itself going. init should be called on a thread with a Looper, since the Handler binds to
 * it.
 */
package ru.ixretec.app.manager;

import android.os.Handler;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import ru.ixretec.app.manager.event.TimingUpdateEvent;
import ru.ixretec.app.schedule.item.TimeHelper;

public class TimingManager implements Runnable {

    private static TimingManager instance;

    private final EventsManager eventsManager;
    private final Handler handler;
    private final Timer timer;

    private TimingManager() {
        this.eventsManager = EventsManager.getInstance();
        this.handler = new Handler();
        this.timer = new Timer();

        scheduleTimer();
    }

    public static synchronized TimingManager getInstance() {
        if (instance == null) {
            instance = new TimingManager();
        }
        return instance;
    }

    /**
     * Initialize
     */
    public static void init() {
        getInstance();
    }

    @Override
    public void run() {
        eventsManager.post(new TimingUpdateEvent());
        scheduleTimer();
    }

    private void scheduleTimer() {
        Date scheduledTime = getScheduledTime();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(TimingManager.this);
            }
        }, scheduledTime);
    }

    private Date getScheduledTime() {
        Calendar calendar = TimeHelper.getLocalCalendar();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Truncating to the minute and then adding one gives the next minute boundary, e.g.
        // 10:15:42.300 becomes 10:16:00.000.
        calendar.add(Calendar.MINUTE, 1);

        return calendar.getTime();
    }

}
