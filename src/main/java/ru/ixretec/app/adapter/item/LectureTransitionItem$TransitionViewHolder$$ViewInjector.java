/*
 * Binds the two dot images of a transition row's holder by view id, and nulls them again in reset.
 * Both lookups are required, so inject fails, naming the quoted field, if the transition layout
 * lacks either id.
 */
package ru.ixretec.app.adapter.item;

import android.view.View;

import butterknife.ButterKnife;

import ru.ixretec.app.R;
import ru.ixretec.app.view.BitmaskImageView;

public class LectureTransitionItem$TransitionViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ru.ixretec.app.adapter.item.LectureTransitionItem.TransitionViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dots_start, "field 'dotsStart'");
    target.dotsStart = (BitmaskImageView) view;
    view = finder.findRequiredView(source, R.id.dots_end, "field 'dotsEnd'");
    target.dotsEnd = (BitmaskImageView) view;
  }

  public static void reset(ru.ixretec.app.adapter.item.LectureTransitionItem.TransitionViewHolder target) {
    target.dotsStart = null;
    target.dotsEnd = null;
  }
}
