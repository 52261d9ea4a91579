/*
 * Binds the section lecture fragment's list view from its layout into the listView field, and
 * nulls the field again on reset.
 */
package ru.ixretec.app.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import ru.ixretec.app.R;

public class LecturesListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LecturesListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = (ListView) view;
  }

  public static void reset(LecturesListFragment target) {
    target.listView = null;
  }
}
