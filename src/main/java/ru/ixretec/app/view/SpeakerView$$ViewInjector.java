/*
 * Binds SpeakerView's three child views. inject looks up each view by id in the source and casts
 * it into the matching field, and reset clears those fields.
 */
package ru.ixretec.app.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.ixretec.app.R;

public class SpeakerView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SpeakerView target, Object source) {
        View view;
        // findRequiredView fails when an id is absent, so the layout must contain all three views.
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = (ImageView) view;
        view = finder.findRequiredView(source, R.id.speaker_name, "field 'speakerName'");
        target.speakerName = (TextView) view;
        view = finder.findRequiredView(source, R.id.speaker_position, "field 'speakerPosition'");
        target.speakerPosition = (TextView) view;
    }

    public static void reset(SpeakerView target) {
        target.avatar = null;
        target.speakerName = null;
        target.speakerPosition = null;
    }
}
