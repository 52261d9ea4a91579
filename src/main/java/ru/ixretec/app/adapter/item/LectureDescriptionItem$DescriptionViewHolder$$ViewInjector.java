/*
 * Fills the ten view fields of a description row's holder. Each id is looked up in the inflated
 * row and cast to the field's view class, and reset sets all ten back to null.
 */
package ru.ixretec.app.adapter.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.ixretec.app.R;
import ru.ixretec.app.view.BitmaskImageView;
import ru.ixretec.app.view.SpeakerView;

public class LectureDescriptionItem$DescriptionViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ru.ixretec.app.adapter.item.LectureDescriptionItem.DescriptionViewHolder target, Object source) {
    View view;
    // A required lookup fails, naming the quoted field, when the id is absent, so every id here
    // must exist in the description row layout.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = (BitmaskImageView) view;
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = (BitmaskImageView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.favorite, "field 'favorite'");
    target.favorite = (ImageView) view;
    view = finder.findRequiredView(source, R.id.like, "field 'like'");
    target.like = (ImageView) view;
    view = finder.findRequiredView(source, R.id.dislike, "field 'dislike'");
    target.dislike = (ImageView) view;
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = (TextView) view;
    // The speaker view is cast to the app's SpeakerView, and place to a TextView, so the layout
    // must declare those classes at those ids.
    view = finder.findRequiredView(source, R.id.speaker, "field 'speaker'");
    target.speaker = (SpeakerView) view;
    view = finder.findRequiredView(source, R.id.advanced_description, "field 'advancedDescription'");
    target.advancedDescription = (TextView) view;
    view = finder.findRequiredView(source, R.id.place, "field 'place'");
    target.place = (TextView) view;
  }

  /**
   * Clears the same ten fields that inject set, so the holder no longer references the row's
   * views.
   */
  public static void reset(ru.ixretec.app.adapter.item.LectureDescriptionItem.DescriptionViewHolder target) {
    target.line = null;
    target.status = null;
    target.time = null;
    target.favorite = null;
    target.like = null;
    target.dislike = null;
    target.description = null;
    target.speaker = null;
    target.advancedDescription = null;
    target.place = null;
  }
}
