/*
 * Shows one lecture: its time and room in the section's color, its title, its description and its
 * speaker, and a tap on the speaker opens SpeakerActivity. The Lecture arrives as a serializable
 * extra, or from saved state after recreation, and is saved again in onSaveInstanceState. When
 * launched from a notification it cancels that lecture's notification, whose id is the lecture id
 * used by NotificationService.
 */
package ru.ixretec.app;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.ixretec.app.schedule.item.Lecture;
import ru.ixretec.app.schedule.item.Section;
import ru.ixretec.app.schedule.item.Speaker;
import ru.ixretec.app.view.SpeakerView;

public class LectureActivity extends ConferenceActivity {
  public static final String LECTURE_KEY = "lecture";

  private Lecture lecture;

  @InjectView(R.id.place)
  TextView place;

  @InjectView(R.id.lecture_name)
  TextView lectureName;

  @InjectView(R.id.description)
  TextView description;

  @InjectView(R.id.speaker)
  SpeakerView speaker;

  @InjectView(R.id.speaker_description)
  TextView speakerDescription;


  /**
   * Reads the lecture field at tap time, so it passes the speaker of the lecture currently shown.
   */
  private View.OnClickListener speakerClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      Intent intent = new Intent(LectureActivity.this, SpeakerActivity.class);
      intent.putExtra(SpeakerActivity.SPEAKER_KEY, lecture.getSpeaker());
      startActivity(intent);
    }
  };


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_lecture);
    // Injection must follow setContentView, because it looks the views up in the inflated layout.
    ButterKnife.inject(this);

    if(savedInstanceState != null) {
      lecture = (Lecture) savedInstanceState.getSerializable(LECTURE_KEY);

    } else {
      lecture = (Lecture) getIntent().getSerializableExtra(LECTURE_KEY);
    }

    // Cancels by lecture id, the same id NotificationService posts under, so the alert that opened
    // this screen disappears.
    if (isOpenedFromNotification()) {
      NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
      manager.cancel(lecture.getId());
    }

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getSupportActionBar().setElevation(getResources().getDimensionPixelSize(R.dimen.default_elevation));
    }

    render();
  }


  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);

    savedInstanceState.putSerializable(LECTURE_KEY, lecture);
  }


  /**
   * Requires the lecture, its section, the section's room and its speaker to be non-null. The
   * place line joins the time period and the room title with a comma, e.g. "<period>, Hall A".
   */
  private void render() {
    Section section = lecture.getSection();
    Speaker lectureSpeaker = lecture.getSpeaker();
    String placeText = lecture.getTimePeriodAsString() + ", " + section.getRoom().getTitle();

    setTitle(section.getTitle());
    place.setText(placeText);
    place.setTextColor(section.getColor());
    lectureName.setText(lecture.getTitle());
    description.setText(lecture.getDescription());

    speaker.setSpeaker(lectureSpeaker);
    speaker.setOnClickListener(speakerClickListener);
    speakerDescription.setText(lectureSpeaker.getDescription());
  }
}
