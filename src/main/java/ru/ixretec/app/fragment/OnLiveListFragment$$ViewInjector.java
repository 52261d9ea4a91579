/*
 * Binds the live list fragment's list view from its layout into the listView field, and clears it
 * on reset.
 */
package ru.ixretec.app.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import ru.ixretec.app.R;

public class OnLiveListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OnLiveListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = (ListView) view;
  }

  public static void reset(OnLiveListFragment target) {
    target.listView = null;
  }
}
