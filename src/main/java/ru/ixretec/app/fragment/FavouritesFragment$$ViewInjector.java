/*
 * Binds the favourites fragment's list and overlay views from the inflated layout into its fields,
 * and clears them again on reset.
 */
package ru.ixretec.app.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import ru.ixretec.app.R;

public class FavouritesFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FavouritesFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.overlay, "field 'overlay'");
    target.overlay = view;
  }

  /**
   * Nulls both fields so the fragment stops holding views once its view hierarchy is gone.
   */
  public static void reset(FavouritesFragment target) {
    target.listView = null;
    target.overlay = null;
  }
}
