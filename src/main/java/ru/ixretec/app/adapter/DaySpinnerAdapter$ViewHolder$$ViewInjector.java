/*
 * ButterKnife binder for the spinner's selected-value view. inject casts the view with id text to
 * TextView and stores it in the holder's text field, failing when the view is absent; reset clears
 * the field.
 */
package ru.ixretec.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.ixretec.app.R;

public class DaySpinnerAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ru.ixretec.app.adapter.DaySpinnerAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = (TextView) view;
  }

  public static void reset(ru.ixretec.app.adapter.DaySpinnerAdapter.ViewHolder target) {
    target.text = null;
  }
}
