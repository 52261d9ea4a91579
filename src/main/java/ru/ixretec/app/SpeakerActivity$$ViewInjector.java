/*
 * Binds SpeakerActivity's list, contacts panel and three social-link icons to its annotated fields
 * by resource id, and clears them again.
 */
package ru.ixretec.app;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class SpeakerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ru.ixretec.app.SpeakerActivity target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted field name when the id is absent from source.
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.contacts, "field 'contactsView'");
    // The contacts panel is kept as a plain View, so no cast is needed.
    target.contactsView = view;
    view = finder.findRequiredView(source, R.id.vkontakte, "field 'vkontakte'");
    target.vkontakte = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.twitter, "field 'twitter'");
    target.twitter = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.facebook, "field 'facebook'");
    target.facebook = (android.widget.ImageView) view;
  }

  /**
   * Nulls every bound field.
   */
  public static void reset(ru.ixretec.app.SpeakerActivity target) {
    target.listView = null;
    target.contactsView = null;
    target.vkontakte = null;
    target.twitter = null;
    target.facebook = null;
  }
}
