/*
 * Shows the splash screen while refreshing the conference schedule. Each onResume sends an HTTP
 * request for it, bounded by connect and read timeouts and by a timer task that cancels the call
 * after TIMEOUT milliseconds. A successful body overwrites the private schedule file. Any failure
 * keeps the file already on disk or, if none exists, copies the bundled raw schedule. Both paths
 * then post to the main thread, which starts the managers and notification service and opens
 * MainActivity no sooner than TIMEOUT after onResume. onPause cancels pending work and sets
 * isPaused so nothing redirects while paused.
 */
package ru.ixretec.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import ru.ixretec.app.helper.LogHelper;
import ru.ixretec.app.manager.AnalyticsManager;
import ru.ixretec.app.manager.TimingManager;
import ru.ixretec.app.schedule.Schedule;

public class SplashActivity extends Activity implements Callback {

    /**
     * Milliseconds. It serves as the connect and read timeout, as the deadline after which the
     * call is cancelled, and as the minimum time the splash stays visible.
     */
    private static final int TIMEOUT = ConferenceApplication.SCHEDULE_UPDATE_TIMEOUT;

    /**
     * Created with the activity on the main thread, so posting to it moves work from OkHttp
     * callbacks back onto that thread.
     */
    private final Handler handler = new Handler();

    private Call call;

    private final OkHttpClient client = new OkHttpClient();

    /**
     * Set by onPause and cleared by onResume. igniteAndRedirect checks it, so a result arriving
     * while paused does nothing beyond saving the file.
     */
    private boolean isPaused;

    /**
     * Time of the latest onResume; the redirect delay is measured from it.
     */
    private long startTime;

    /**
     * One timer thread shared by the cancel and redirect tasks. onDestroy cancels it for good, so
     * nothing can be scheduled on it afterwards.
     */
    private final Timer timer = new Timer();

    /**
     * Pending delayed redirect, set only when the schedule is ready before TIMEOUT has passed.
     */
    private TimerTask timerTask;

    private TimerTask cancelCallTask;

    /**
     * Kept so onResponse can hand the same request to onFailure.
     */
    private Request request;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(android.R.color.transparent));
        }
        setContentView(R.layout.activity_splash);
    }

    @Override protected void onResume() {
        super.onResume();
        request = new Request.Builder()
          .url(ConferenceApplication.SCHEDULE_URL)
          .build();
        isPaused = false;
        startTime = System.currentTimeMillis();
        // Connect and read timeouts each bound only one phase, so together they could exceed
        // TIMEOUT; the cancel task below caps the whole call.
        client.setConnectTimeout(TIMEOUT, TimeUnit.MILLISECONDS);
        client.setReadTimeout(TIMEOUT, TimeUnit.MILLISECONDS);
        // Initial request
        call = client.newCall(request);
        call.enqueue(this);
        cancelCallTask = new TimerTask() {
            @Override public void run() {
                call.cancel();
            }
        };
        // Cancelling after TIMEOUT also cuts off a body read in progress, which then falls back
        // through the catch in onResponse.
        timer.schedule(cancelCallTask, TIMEOUT);
    }

    @Override protected void onPause() {
        super.onPause();
        isPaused = true;
        if (call != null) {
            // A callback already in flight still writes the file but then stops at the isPaused
            // check in igniteAndRedirect.
            call.cancel();
        }
        if (cancelCallTask != null) {
            cancelCallTask.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Stops the timer thread and drops any pending cancel or redirect task.
        timer.cancel();
    }

    @Override public void onFailure(Request request, IOException e) {
        LogHelper.w("Schedule file update — failure called: " + e.toString());
        // Runs on an OkHttp worker thread, and is also reached from onResponse for HTTP errors and
        // failed body reads.
        restoreSchedule();
    }

    private void restoreSchedule() {
        // A schedule saved by an earlier run wins over the bundled copy, so a failed refresh keeps
        // the last downloaded data.
        if (scheduleFileExists()) {
            LogHelper.d("Schedule file update — file already exists");
            onScheduleUpdated();
            return;
        }
        try {
            InputStream is = getResources().openRawResource(R.raw.schedule);
            InputStreamReader isr = new InputStreamReader(is, ConferenceApplication.SCHEDULE_FILE_ENCODING);
            BufferedReader br = new BufferedReader(isr);
            FileOutputStream fos = openFileOutput(ConferenceApplication.SCHEDULE_FILENAME,
              Context.MODE_PRIVATE);
            OutputStreamWriter writer = new OutputStreamWriter(fos, ConferenceApplication.SCHEDULE_FILE_ENCODING);
            BufferedWriter bw = new BufferedWriter(writer);
            String s;
            while ((s = br.readLine()) != null) {
                bw.write(s);
            }
            bw.close();
            br.close();
            LogHelper.d("Schedule file update — restored");
            onScheduleUpdated();
        } catch (IOException e) {
            LogHelper.e("Schedule file update — cannot restore: " + e.toString());
            // With no schedule file there is nothing to start, so the activity closes without
            // opening MainActivity.
            finish();
        }
    }

    @Override public void onResponse(Response response) throws IOException {
        // An HTTP error takes the same fallback as a network failure.
        if (!response.isSuccessful()) {
            onFailure(request, new IOException("Unexpected code " + response));
            return;
        }
        // Reading the body can still fail mid-stream, for example when the cancel task fires
        // during the read or the server breaks off. That case takes the same fallback as onFailure.
        try {
            String body = response.body().string();
            updateSchedule(body);
        } catch (IOException e) {
            LogHelper.e("Schedule file update — reading the body failed: " + e.getMessage());
            onFailure(request, e);
        }
    }

    private void updateSchedule(String body) {
        try {
            // Overwrites the same file restoreSchedule checks for, so a later failed refresh
            // reuses this download.
            FileOutputStream fos = openFileOutput(ConferenceApplication.SCHEDULE_FILENAME,
              Context.MODE_PRIVATE);
            OutputStreamWriter writer = new OutputStreamWriter(fos, ConferenceApplication.SCHEDULE_FILE_ENCODING);
            BufferedWriter bw = new BufferedWriter(writer);
            bw.write(body);
            bw.close();
            LogHelper.d("Schedule file update — updated");
            onScheduleUpdated();
        } catch (Exception e) {
            LogHelper.e("Schedule file update — cannot update: " + e.toString());
            finish();
        }
    }

    private boolean scheduleFileExists() {
        File fi = getBaseContext().getFileStreamPath(ConferenceApplication.SCHEDULE_FILENAME);
        return fi.exists();
    }

    private void onScheduleUpdated() {
        // Both update paths reach here from the OkHttp thread; posting makes the managers start
        // and the redirect happen on the main thread.
        handler.post(new Runnable() {
            @Override public void run() {
                igniteAndRedirect();
            }
        });
    }

    private void igniteAndRedirect() {
        // The file stays written; the next onResume starts a new request and a new timing window.
        if (isPaused) {
            return;
        }

        ignite();

        long endTime = System.currentTimeMillis();
        // Elapsed milliseconds since onResume. A request that took TIMEOUT or longer redirects at
        // once, and a quicker one waits out the rest.
        int timeDiff = (int) (endTime - startTime);
        if (timeDiff >= TIMEOUT) {
            redirectNow();
        } else {
            redirectLater(timeDiff);
        }
    }

    private void ignite() {
        AnalyticsManager.init();
        TimingManager.init();
        Schedule.init();
        startNotificationService();
    }

    private void startNotificationService() {
        Intent service = new Intent(SplashActivity.this, NotificationService.class);
        startService(service);
    }

    private void redirectLater(int timeDiff) {
        // Remaining splash time. For example, with TIMEOUT 3000 and 1200 ms already spent, the
        // redirect runs 1800 ms later on the timer thread.
        int timeout = TIMEOUT - timeDiff;
        timerTask = new TimerTask() {
            @Override public void run() {
                redirectNow();
            }
        };
        timer.schedule(timerTask, timeout);
    }

    private void redirectNow() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        // finish removes the splash, so Back from MainActivity does not return to it.
        finish();
    }

}
