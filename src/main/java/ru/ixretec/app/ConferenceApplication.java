/*
 * Holds app-wide constants (schedule source and file, timezone, notification and timing settings,
 * analytics key) and keeps a static reference to the Application, so code without a Context can
 * reach one.
 */
package ru.ixretec.app;

import android.app.Application;
import android.content.Context;

import java.util.TimeZone;

public class ConferenceApplication extends Application {
  public static final boolean  IS_DEBUG = false;

  public static final String   SCHEDULE_URL = "http://conference.example/jsonmobile";
  public static final String   SCHEDULE_FILENAME = "schedule.json";
  public static final String   SCHEDULE_FILE_ENCODING = "UTF-8";
  public static final int      SCHEDULE_UPDATE_TIMEOUT = 1500;

  public static final TimeZone CONFERENCE_TIMEZONE = TimeZone.getTimeZone("GMT+6");
  /**
   * Exclusive upper bound, in minutes, of the window before a lecture start in which
   * NotificationService notifies.
   */
  public static final int      NOTIFICATION_THRESHOLD = 5;
  public static final int      TIMING_UPDATE_INTERVAL = 12;

  public static final String   FLURRY_KEY = "YOUR_FLURRY_API_KEY";

  /**
   * Null until onCreate runs; getContext returns whatever this holds at the time.
   */
  private static Context context;


  @Override
  public void onCreate() {
    super.onCreate();

    context = this;
  }

  public static Context getContext() {
    return context;
  }
}
