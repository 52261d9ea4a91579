/*
 * Background service that reminds the user shortly before favorite lectures begin. On creation it
 * initializes TimingManager, subscribes to the event bus and starts a HandlerThread. Each
 * TimingUpdateEvent posts a message to that thread, where ServiceHandler compares the start time
 * of each favorite lecture found in the schedule with the current time. A lecture starting within
 * the notification threshold gets one notification that opens LectureActivity; it is tracked both
 * in an in-memory set and by a persistent store flag. Any other favorite has its notification
 * cancelled. Lecture ids serve as notification ids throughout, and onDestroy unregisters from the
 * bus and stops the thread's looper.
 */
package ru.ixretec.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.squareup.otto.Subscribe;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import ru.ixretec.app.helper.LogHelper;
import ru.ixretec.app.helper.TextHelper;
import ru.ixretec.app.manager.EventsManager;
import ru.ixretec.app.manager.FavoriteManager;
import ru.ixretec.app.manager.KeyValueStoreManager;
import ru.ixretec.app.manager.TimingManager;
import ru.ixretec.app.manager.event.TimingUpdateEvent;
import ru.ixretec.app.schedule.Schedule;
import ru.ixretec.app.schedule.item.Lecture;
import ru.ixretec.app.schedule.item.TimeHelper;

public class NotificationService extends Service {
  private Schedule schedule;
  private KeyValueStoreManager store;
  private NotificationManager notificationManager;
  /**
   * Ids of lectures notified during this service's life; cleared on every start command.
   */
  private Set<Integer>        notifiedLectures;
  private Handler serviceHandler;


  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }


  @Override
  public void onCreate() {
    super.onCreate();

    TimingManager.init();
    EventsManager.getInstance().register(this);
    store = KeyValueStoreManager.getInstance();
    notificationManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
    schedule = Schedule.getInstance();
    notifiedLectures = new HashSet<Integer>();

    launchThread();
  }


  private void launchThread() {
    LogHelper.d("Launching NotificationService thread...");
    HandlerThread thread = new HandlerThread("NotificationServiceThread");
    thread.start();

    serviceHandler = new ServiceHandler(thread.getLooper());
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    LogHelper.d("NotificationService destroyed");

    EventsManager.getInstance().unregister(this);
    // Quitting the looper ends the handler thread and drops any scans still queued.
    serviceHandler.getLooper().quit();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Clearing lets a lecture be reconsidered, but the persistent store flag still blocks a repeat
    // notification. START_STICKY asks the system to recreate the service if it is killed.
    notifiedLectures.clear();

    return START_STICKY;
  }


  @Subscribe
  public void onTimingUpdateEvent(TimingUpdateEvent event) {
    LogHelper.d("TimingUpdateEvent received by NotificationService");
    // Moves the scan off the bus thread onto the handler thread; the message content is never
    // read.
    serviceHandler.sendEmptyMessage(0);
  }

  /**
   * Passes the three noun forms for "second" to TextHelper.declensions, which picks the one that
   * matches the count; minute below works the same way.
   */
  private String second(int second) {
    String[] expressions = { "секунду", "секунды", "секунд" };
    return TextHelper.declensions(second, expressions);
  }


  private String minute(int minute) {
    String[] expressions = {"минуту", "минуты", "минут"};
    return TextHelper.declensions(minute, expressions);
  }


  private class ServiceHandler extends Handler {
    public ServiceHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
      Calendar                 localCalendar = TimeHelper.getLocalCalendar();
      Integer[]                favoriteLecturesIds = FavoriteManager.getInstance().getFavorites();

      for (int id : favoriteLecturesIds) {
        Lecture      lecture = schedule.getLecture(id);

        // Favorites whose id is not in the schedule are skipped.
        if(lecture != null) {
          Calendar lectureCalendar = TimeHelper.getLocalCalendar();
          lectureCalendar.setTime(lecture.getTimeStart());

          // Whole minutes until the start, truncated by long division. A start 3 min 40 s away
          // gives 220000 ms, then 220 s, then 3. That passes the 0 < diff < 5 check, and the
          // header shows diff + 1 = 4. A start less than a minute away, or already past, gives
          // diff <= 0 and is cancelled.
          long diff = Math.round((lectureCalendar.getTimeInMillis() - localCalendar.getTimeInMillis()) / 1000 / 60);

          if (diff > 0 && diff < ConferenceApplication.NOTIFICATION_THRESHOLD) {
            sendNotification(lecture, lectureCalendar, (int)diff + 1);

          } else {
            removeNotification(lecture);
          }
        }
      }
    }

    private void removeNotification(Lecture lecture) {
      notificationManager.cancel(lecture.getId());
    }


    private void sendNotification(Lecture lecture, Calendar calendar,  int diff) {
      String key = "notification_" + lecture.getId();
      // The set stops repeats within this service's life, and the stored flag stops them across
      // restarts. Nothing here clears the flag, so a lecture is notified at most once while its
      // flag stays set.
      if (!notifiedLectures.contains(lecture.getId()) && !store.getBoolean(key)) {
        notifiedLectures.add(lecture.getId());
        store.put(key, true);

        // The header gives diff minutes, with the noun form chosen to match diff.
        String headerText = "Доклад через " +  diff + " " + minute(diff);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(NotificationService.this)
                .setContentTitle(headerText)
                .setSmallIcon(R.drawable.ic_event_available_white_48dp)
                .setWhen(calendar.getTimeInMillis())
                .setContentText(lecture.getTitle());

        Intent resultIntent = new Intent(NotificationService.this, LectureActivity.class);
        resultIntent.putExtra(LectureActivity.LECTURE_KEY, lecture);
        resultIntent.putExtra(ConferenceActivity.IS_OPENED_FROM_NOTIFICATION_KEY, true);

        // The request code keeps one PendingIntent per lecture, so each notification opens its own.
        PendingIntent pendingIntent = PendingIntent.getActivity(NotificationService.this, lecture.getId(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();
        // Adds the default sound, vibration and lights to the notification.
        notification.defaults |= Notification.DEFAULT_ALL;

        // Posting under the lecture id lets removeNotification and LectureActivity cancel it by
        // that id.
        notificationManager.notify(lecture.getId(), notification);
      }
    }

  }
}
