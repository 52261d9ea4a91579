/*
 * Compound view that shows one speaker as an avatar, a name, and a text of company title and post.
 * Every constructor inflates the speaker_view layout into this view and binds its children, so
 * setSpeaker works on any instance.
 */
package ru.ixretec.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import ru.ixretec.app.R;
import ru.ixretec.app.schedule.item.Speaker;

public class SpeakerView extends LinearLayout {

    @InjectView(R.id.avatar) ImageView avatar;
    @InjectView(R.id.speaker_name) TextView speakerName;
    @InjectView(R.id.speaker_position) TextView speakerPosition;

    public SpeakerView(Context context) {
        super(context);
        init();
    }

    public SpeakerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpeakerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Because attachToRoot is true, the inflated views become children of this layout.
        View v = inflater.inflate(R.layout.speaker_view, this, true);
        ButterKnife.inject(this, v);
    }

    public void setSpeaker(Speaker speaker) {
        // Picasso.with returns a shared instance, so turning off logging and indicators here
        // affects all of its loads.
        Picasso picasso = Picasso.with(getContext());
        picasso.setLoggingEnabled(false);
        picasso.setIndicatorsEnabled(false);
        picasso.load(speaker.getAvatarUrl())
                .placeholder(R.color.background_grey)
                .resizeDimen(R.dimen.lecture_avatar_list_item_size,
                                R.dimen.lecture_avatar_list_item_size)
                .into(avatar);

        speakerName.setText(speaker.getTitle());
        // getCompany must return a company. With title "X" and post "Y", the text shows X, a line
        // break, then Y.
        String speakerDescription = speaker.getCompany().getTitle()
                + '\n'
                + speaker.getPost();
        speakerPosition.setText(speakerDescription);
        requestLayout();
    }
}
