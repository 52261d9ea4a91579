/*
 * ButterKnife binder for a company row. inject casts the view with id name to TextView and stores
 * it in the holder's name field, failing if it is absent; reset nulls the field.
 */
package ru.ixretec.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.ixretec.app.R;

public class SpeakerItemAdapter$CompanyHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ru.ixretec.app.adapter.SpeakerItemAdapter.CompanyHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
  }

  public static void reset(ru.ixretec.app.adapter.SpeakerItemAdapter.CompanyHolder target) {
    target.name = null;
  }
}
