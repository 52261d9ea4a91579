/*
 * ButterKnife binder for a speaker row. inject casts the view with id speaker to SpeakerView and
 * stores it in the holder's speaker field, failing if it is absent; reset nulls the field.
 */
package ru.ixretec.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import ru.ixretec.app.R;
import ru.ixretec.app.view.SpeakerView;

public class SpeakerItemAdapter$SpeakerDescriptionHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ru.ixretec.app.adapter.SpeakerItemAdapter.SpeakerDescriptionHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.speaker, "field 'speaker'");
    target.speaker = (SpeakerView) view;
  }

  public static void reset(ru.ixretec.app.adapter.SpeakerItemAdapter.SpeakerDescriptionHolder target) {
    target.speaker = null;
  }
}
