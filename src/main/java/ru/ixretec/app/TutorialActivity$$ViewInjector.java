/*
 * ButterKnife binder. inject finds the required view with id tutorial in the source and stores it
 * in the activity's tutorial field, and reset sets that field back to null.
 */
package ru.ixretec.app;

import android.view.View;

import butterknife.ButterKnife;

public class TutorialActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ru.ixretec.app.TutorialActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tutorial, "field 'tutorial'");
    target.tutorial = view;
  }

  public static void reset(ru.ixretec.app.TutorialActivity target) {
    target.tutorial = null;
  }
}
