/*
 * Binds the list view of a SpeakersListFragment layout to its listView field by resource id,
 * casting it to ListView. reset clears that field back to null.
 */
package ru.ixretec.app.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import ru.ixretec.app.R;

public class SpeakersListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SpeakersListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = (ListView) view;
  }

  public static void reset(SpeakersListFragment target) {
    target.listView = null;
  }
}
