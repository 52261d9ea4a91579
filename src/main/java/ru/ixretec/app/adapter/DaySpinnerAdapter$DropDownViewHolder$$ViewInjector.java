/*
 * ButterKnife binder for the day spinner's drop-down rows. inject casts the view with the platform
 * id text1 to TextView and stores it in the holder's text field, failing when the view is absent;
 * reset clears the field.
 */
package ru.ixretec.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DaySpinnerAdapter$DropDownViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ru.ixretec.app.adapter.DaySpinnerAdapter.DropDownViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.text1, "field 'text'");
    target.text = (TextView) view;
  }

  public static void reset(ru.ixretec.app.adapter.DaySpinnerAdapter.DropDownViewHolder target) {
    target.text = null;
  }
}
