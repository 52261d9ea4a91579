/*
 * Shows the tutorial layout locked to portrait and closes itself when the tutorial view is tapped.
 */
package ru.ixretec.app;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class TutorialActivity extends Activity implements View.OnClickListener {

    @InjectView(R.id.tutorial) View tutorial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_tutorial);
        // Must follow setContentView, since the binder looks the tutorial view up in the inflated
        // layout and fails if it is missing.
        ButterKnife.inject(this);

        tutorial.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        finish();
    }
}
