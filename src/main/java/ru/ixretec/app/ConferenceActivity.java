/*
 * Base activity for the app's screens. It locks portrait orientation, pads the home icon, and
 * records whether the screen was launched from a notification. That flag is read from the launch
 * intent on first creation and from saved state after recreation. Each onStart/onStop pair opens
 * and closes a Flurry analytics session. The Up button and Back share one path, so a screen opened
 * from a notification restarts MainActivity as a fresh task rather than simply finishing.
 */
package ru.ixretec.app;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;

public abstract class ConferenceActivity extends ActionBarActivity {
  public static final String IS_OPENED_FROM_NOTIFICATION_KEY = "isOpenedFromNotification";

  private boolean isOpenedFromNotification = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    // The home view may be absent, so the padding below is applied only when it is found.
    ImageView view = (ImageView) findViewById(android.R.id.home);
    // Saved state takes precedence over the intent; the intent extra defaults to false when
    // absent.
    if(savedInstanceState != null) {
      isOpenedFromNotification = savedInstanceState.getBoolean(IS_OPENED_FROM_NOTIFICATION_KEY);

    } else {
      isOpenedFromNotification = getIntent().getBooleanExtra(IS_OPENED_FROM_NOTIFICATION_KEY, false);
    }

    if (view != null) {
      view.setPadding(12, 0, 0, 0);
    }
  }


  protected boolean isOpenedFromNotification() {
    return isOpenedFromNotification;
  }

  @Override
  protected void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);

    bundle.putBoolean(IS_OPENED_FROM_NOTIFICATION_KEY, isOpenedFromNotification);
  }


  @Override
  protected void onStart() {
    super.onStart();
    FlurryAgent.onStartSession(this, ConferenceApplication.FLURRY_KEY);
  }

  @Override
  protected void onStop() {
    super.onStop();
    FlurryAgent.onEndSession(this);
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Up is routed through onBackPressed so both buttons get the notification handling below.
        onBackPressed();
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }


  @Override
  public void onBackPressed() {
    if (isOpenedFromNotification) {
      Intent intent = new Intent(this, MainActivity.class);
      // These flags clear any existing task and start MainActivity at the root of a new one,
      // without a transition animation.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
      finish();

    } else {
      super.onBackPressed();
    }
  }
}
