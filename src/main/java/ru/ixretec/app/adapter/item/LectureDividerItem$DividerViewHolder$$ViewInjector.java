/*
 * Binds the single image field of a divider row's holder to the view with id image and clears it
 * in reset. The lookup is required, so inject fails if the layout lacks that id.
 */
package ru.ixretec.app.adapter.item;

import android.view.View;

import butterknife.ButterKnife;

import ru.ixretec.app.R;
import ru.ixretec.app.view.BitmaskImageView;

public class LectureDividerItem$DividerViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ru.ixretec.app.adapter.item.LectureDividerItem.DividerViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = (BitmaskImageView) view;
  }

  public static void reset(ru.ixretec.app.adapter.item.LectureDividerItem.DividerViewHolder target) {
    target.imageView = null;
  }
}
