/*
 * Binds the two dot images of a cross row's holder by view id, and clears them again in reset.
 * Each lookup is required, so inject fails with the quoted field name if the layout lacks that id.
 */
package ru.ixretec.app.adapter.item;

import android.view.View;

import butterknife.ButterKnife;

import ru.ixretec.app.R;
import ru.ixretec.app.view.BitmaskImageView;

public class LectureCrossItem$CrossViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ru.ixretec.app.adapter.item.LectureCrossItem.CrossViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dots_start, "field 'dotsStart'");
    target.dotsStart = (BitmaskImageView) view;
    view = finder.findRequiredView(source, R.id.dots_end, "field 'dotsEnd'");
    target.dotsEnd = (BitmaskImageView) view;
  }

  /**
   * Nulls both fields so the holder stops referencing the row's views.
   */
  public static void reset(ru.ixretec.app.adapter.item.LectureCrossItem.CrossViewHolder target) {
    target.dotsStart = null;
    target.dotsEnd = null;
  }
}
