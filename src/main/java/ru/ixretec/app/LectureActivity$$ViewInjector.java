/*
 * Binds the views in LectureActivity's layout to its annotated fields by resource id, and clears
 * those fields again.
 */
package ru.ixretec.app;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class LectureActivity$$ViewInjector {
  /**
   * Looks up each view in source and casts it to the field's type. findRequiredView fails with the
   * quoted field description if an id is missing, so the layout must contain all five.
   */
  public static void inject(ButterKnife.Finder finder, final ru.ixretec.app.LectureActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.place, "field 'place'");
    target.place = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.lecture_name, "field 'lectureName'");
    target.lectureName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.speaker, "field 'speaker'");
    target.speaker = (ru.ixretec.app.view.SpeakerView) view;
    view = finder.findRequiredView(source, R.id.speaker_description, "field 'speakerDescription'");
    target.speakerDescription = (android.widget.TextView) view;
  }

  /**
   * Sets every bound field back to null so the activity stops referencing its views.
   */
  public static void reset(ru.ixretec.app.LectureActivity target) {
    target.place = null;
    target.lectureName = null;
    target.description = null;
    target.speaker = null;
    target.speakerDescription = null;
  }
}
