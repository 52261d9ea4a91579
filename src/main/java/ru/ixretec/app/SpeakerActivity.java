/*
 * Shows a speaker. A list header holds the SpeakerView and the description, the list below shows
 * the speaker's lectures grouped by section color, and an action bar item shows and hides a panel
 * of social links. The Speaker arrives as a serializable extra, or from saved state after
 * recreation, and is saved again in onSaveInstanceState. After onCreate inflates the header,
 * render builds the list and tags each link icon with its URL for the shared click listener. The
 * contact menu item is hidden when the speaker has no contact links.
 */
package ru.ixretec.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import ru.ixretec.app.adapter.LectureItemAdapter;
import ru.ixretec.app.adapter.item.LectureDescriptionItem;
import ru.ixretec.app.adapter.item.LectureDividerItem;
import ru.ixretec.app.adapter.item.LectureListItem;
import ru.ixretec.app.adapter.item.LectureTransitionItem;
import ru.ixretec.app.schedule.item.Lecture;
import ru.ixretec.app.schedule.item.Section;
import ru.ixretec.app.schedule.item.Speaker;
import ru.ixretec.app.view.SpeakerView;

public class SpeakerActivity extends ConferenceActivity {
  public static final String SPEAKER_KEY = "speaker";

  private Speaker speaker;

  @InjectView(R.id.list)
  ListView listView;

  @InjectView(R.id.contacts)
  View contactsView;

  @InjectView(R.id.vkontakte)
  ImageView vkontakte;

  @InjectView(R.id.twitter)
  ImageView twitter;

  @InjectView(R.id.facebook)
  ImageView facebook;


  private View headerView;


  /**
   * Opens the URL that renderContactLinks stored in the clicked view's tag, using a generic view
   * intent.
   */
  private View.OnClickListener contactClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      String url = (String) view.getTag();
      Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      startActivity(i);
    }
  };


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_speaker);
    ButterKnife.inject(this);

    if(savedInstanceState != null) {
      speaker = (Speaker) savedInstanceState.getSerializable(SPEAKER_KEY);

    } else {
      speaker = (Speaker) getIntent().getSerializableExtra(SPEAKER_KEY);
    }

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // On Lollipop and later, the action bar and the contacts panel get the same elevation.
      int actionBarElevation = getResources().getDimensionPixelSize(R.dimen.default_elevation);
      getSupportActionBar().setElevation(actionBarElevation);
      ViewCompat.setElevation(contactsView, actionBarElevation);
    }

    // Inflated against listView for its layout parameters but not attached; render adds it as the
    // list header.
    headerView = getLayoutInflater().inflate(R.layout.activity_speaker_description, listView, false);

    render();
  }


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.speaker_menu, menu);

    return super.onCreateOptionsMenu(menu);
  }


  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    MenuItem item = menu.findItem(R.id.ab_contact_speaker);
    // Hides the contact item when the speaker has no links; the null check covers a menu without
    // that item.
    if(!speaker.hasContactLinks() && item != null) {
      item.setVisible(false);
    }

    return super.onPrepareOptionsMenu(menu);
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int actionBarElevation = getResources().getDimensionPixelSize(R.dimen.default_elevation);

    switch (item.getItemId()) {
      case R.id.ab_contact_speaker:
        // Toggles the contacts panel. On Lollipop and later, the action bar elevation drops to 0
        // while the panel is visible and is restored when it is hidden.
        if(contactsView.getVisibility() == View.VISIBLE) {
          contactsView.setVisibility(View.GONE);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSupportActionBar().setElevation(actionBarElevation);
          }

        } else {
          contactsView.setVisibility(View.VISIBLE);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSupportActionBar().setElevation(0);
          }
        }

        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }


  @Override
  public void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);

    bundle.putSerializable(SPEAKER_KEY, speaker);
  }


  /**
   * Must run after headerView is inflated. The header is added before setAdapter, as older
   * ListView versions require, and it is not selectable.
   */
  private void render() {
    LectureItemAdapter adapter = new LectureItemAdapter(this, prepareLectureItems());
    listView.addHeaderView(headerView, null, false);
    listView.setAdapter(adapter);
    listView.setDivider(null);

    SpeakerView speakerView = (SpeakerView) headerView.findViewById(R.id.speaker);
    speakerView.setSpeaker(speaker);

    TextView speakerDescription = (TextView) headerView.findViewById(R.id.speaker_description);
    // Requires a non-null description; an empty one hides its text view.
    if(speaker.getDescription().length() > 0) {
      speakerDescription.setText(speaker.getDescription());

    } else {
      speakerDescription.setVisibility(View.GONE);
    }

    renderContactLinks();
  }


  /**
   * Each network's icon is wired only when its URL is non-null and non-empty; otherwise the icon
   * is hidden.
   */
  private void renderContactLinks() {
    if(speaker.getVkontakteUrl() != null && speaker.getVkontakteUrl().length() > 0) {
      vkontakte.setTag(speaker.getVkontakteUrl());
      vkontakte.setOnClickListener(contactClickListener);

    } else {
      vkontakte.setVisibility(View.GONE);
    }

    if(speaker.getTwitterUrl() != null && speaker.getTwitterUrl().length() > 0) {
      twitter.setTag(speaker.getTwitterUrl());
      twitter.setOnClickListener(contactClickListener);

    } else {
      twitter.setVisibility(View.GONE);
    }

    if(speaker.getFacebookUrl() != null && speaker.getFacebookUrl().length() > 0) {
      facebook.setTag(speaker.getFacebookUrl());
      facebook.setOnClickListener(contactClickListener);

    } else {
      facebook.setVisibility(View.GONE);
    }
  }


  /**
   * Builds the list rows from the speaker's lectures in order. For lectures A and B in section X
   * and C in section Y, it yields dots(X), A, B, transition(X to Y), C, end(Y). A speaker with no
   * lectures yields an empty array.
   */
  private LectureListItem[] prepareLectureItems() {
    ArrayList<LectureListItem> result = new ArrayList<LectureListItem>();
    Lecture[]                  speakerLectures = speaker.getLectures();

    for(int i = 0; i < speakerLectures.length; i++) {
      Lecture lecture = speakerLectures[i];
      Section section = lecture.getSection();

      if(i == 0) {
        result.add(new LectureDividerItem(LectureDividerItem.TYPE.DOTS, section.getColor()));
      }

      result.add(new LectureDescriptionItem(lecture, LectureDescriptionItem.INFO_TYPE.LECTURE));

      if(i < speakerLectures.length - 1) {
        Lecture nextLecture = speakerLectures[i + 1];
        Section nextSection = nextLecture.getSection();
        // Sections are compared with equals, so adjacent lectures in the same section get no
        // transition row.
        if(!section.equals(nextSection)) {
          result.add(new LectureTransitionItem(section.getColor(), nextSection.getColor()));
        }

      } else {
        result.add(new LectureDividerItem(LectureDividerItem.TYPE.END, section.getColor()));
      }
    }

    return result.toArray(new LectureListItem[result.size()]);
  }
}
