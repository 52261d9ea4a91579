/*
 * Shows one lecture as a schedule row of view type 0 and opens the lecture screen on a tap.
 * getView binds the lecture to a recycled or newly inflated row: section colour, status icon,
 * time, favourite and vote icons, title, and either the speaker or the full description, as chosen
 * by INFO_TYPE. The favourite, like and dislike buttons share static listeners. Each bind stores
 * the lecture in the button's tag, and the listener reads it back and calls the shared
 * FavoriteManager or PollManager.
 */
package ru.ixretec.app.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.ixretec.app.LectureActivity;
import ru.ixretec.app.R;
import ru.ixretec.app.helper.SystemHelper;
import ru.ixretec.app.manager.FavoriteManager;
import ru.ixretec.app.manager.PollManager;
import ru.ixretec.app.schedule.item.Lecture;
import ru.ixretec.app.schedule.item.Section;
import ru.ixretec.app.view.BitmaskImageView;
import ru.ixretec.app.view.SpeakerView;

/**
 * Ячейка для отображения мероприятия в списке расписания. Набор показываемых полей зависит
 * от INFO_TYPE.
 */
public class LectureDescriptionItem extends LectureListItem {

    /**
     * SPEAKER shows the speaker. SPEAKER_AND_PLACE also shows a section-and-room line. LECTURE
     * shows the date, the place and the full description instead of the speaker, and makes the row
     * disabled.
     */
    public static enum INFO_TYPE {
        SPEAKER, LECTURE, SPEAKER_AND_PLACE
    }

    public static class DescriptionViewHolder {

        public DescriptionViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        // Цветная полоска слева
        @InjectView(R.id.line)
        BitmaskImageView line;

        // Иконка статуса мероприятия
        @InjectView(R.id.status)
        BitmaskImageView status;

        // Время мероприятия
        @InjectView(R.id.time)
        TextView time;

        // Избранное мероприятие
        @InjectView(R.id.favorite)
        ImageView favorite;

        // Видны только для идущих и завершенных мероприятий
        @InjectView(R.id.like)
        ImageView like;

        @InjectView(R.id.dislike)
        ImageView dislike;

        // Краткое описание - тема
        @InjectView(R.id.description)
        TextView description;

        // Лектор
        @InjectView(R.id.speaker)
        SpeakerView speaker;

        // Место проведения
        @InjectView(R.id.place)
        TextView place;

        // Полное описание мероприятия
        @InjectView(R.id.advanced_description)
        TextView advancedDescription;
    }

    /**
     * Both managers are fetched once when the class loads and are shared by every row and every
     * static listener.
     */
    private static FavoriteManager favoriteManager = FavoriteManager.getInstance();

    private static PollManager pollManager = PollManager.getInstance();

    /**
     * A single instance serves every favourite button and learns the tapped lecture only from the
     * view tag, so getView must set that tag on each bind.
     */
    private static View.OnClickListener onFavoriteClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Toggles the favourite based on the lecture's current flag and shows the new state.
            Lecture lecture = (Lecture)view.getTag();
            int lectureId = lecture.getId();
            if (lecture.isFavorite())
                favoriteManager.removeFavorite(lectureId);
            else
                favoriteManager.addFavorite(lectureId);
            ((ImageView) view).setImageResource(
                    lecture.isFavorite() ? R.drawable.favorites_active : R.drawable.favorites_inactive);
        }
    };

    private static View.OnClickListener onLikeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            Lecture lecture = (Lecture)view.getTag();
            // A like is sent only when the lecture is not already liked, so repeated taps send
            // nothing. The icons are redrawn either way.
            if (!lecture.isLiked())
                pollManager.like(lecture.getId());
            showVote(view, lecture);
        }
    };

    private static View.OnClickListener onDislikeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            Lecture lecture = (Lecture)view.getTag();
            // This mirrors the like listener: a lecture that is already disliked sends no second
            // dislike, and the icons are still redrawn.
            if (!lecture.isDisliked())
                pollManager.dislike(lecture.getId());
            showVote(view, lecture);
        }
    };

    /**
     * Shows the lecture's vote on both vote buttons of the row that holds the tapped one.
     */
    private static void showVote(View voteButton, Lecture lecture) {
        // The search starts from the tapped button's direct parent, so both vote buttons must sit
        // under that same parent to be found.
        View row = (View) voteButton.getParent();
        showVote((ImageView) row.findViewById(R.id.like), (ImageView) row.findViewById(R.id.dislike), lecture);
    }

    /**
     * getView calls this while binding, and the listeners call it after a vote, so both paths pick
     * icons by the same isLiked and isDisliked rule.
     */
    private static void showVote(ImageView like, ImageView dislike, Lecture lecture) {
        like.setImageResource(lecture.isLiked() ? R.drawable.like_active : R.drawable.like_inactive);
        dislike.setImageResource(lecture.isDisliked() ? R.drawable.dislike_active : R.drawable.dislike_inactive);
    }

    private Lecture lecture;

    /**
     * The one-argument constructor keeps this SPEAKER default.
     */
    private INFO_TYPE infoType = INFO_TYPE.SPEAKER;

    public LectureDescriptionItem(Lecture lecture) {
        this.lecture = lecture;
    }

    public LectureDescriptionItem(Lecture lecture, INFO_TYPE infoType) {
        this.lecture = lecture;
        this.infoType = infoType;
    }

    public Lecture getLecture() {
        return lecture;
    }

    public int getItemViewType() {
        return 0;
    }

    /**
     * Returns false only in LECTURE mode, the mode that already shows the full description on the
     * row itself.
     */
    public boolean isEnabled() {
        return infoType != INFO_TYPE.LECTURE;
    }

    public void onClick(Context context) {
        Intent intent = new Intent(context, LectureActivity.class);
        // putExtra accepts the object only because Lecture is Serializable or Parcelable.
        intent.putExtra(LectureActivity.LECTURE_KEY, lecture);
        context.startActivity(intent);
    }

    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        DescriptionViewHolder viewHolder;

        // The section's colour tints the stripe, the status icon, the time and the place text
        // below.
        Section section = lecture.getSection();

        // A recycled row already carries its DescriptionViewHolder in its tag. A new row is
        // inflated without attaching it to the parent and gets a fresh holder.
        if (convertView != null) {
            viewHolder = (DescriptionViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.lecture_description_list_item, parent, false);
            viewHolder = new DescriptionViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // Слева ЦВЕТНАЯ ПОЛОСКА цвета секции
        viewHolder.line.setColor(section.getColor());

        // ИЗБРАННОЕ
        viewHolder.favorite.setImageResource(
                lecture.isFavorite() ? R.drawable.favorites_active : R.drawable.favorites_inactive);
        // The listener is shared, so the tag is reset on every bind. Without it, a recycled row
        // would act on the lecture it showed before.
        viewHolder.favorite.setOnClickListener(onFavoriteClickListener);
        viewHolder.favorite.setTag(lecture);

        // like & dislike
        showVote(viewHolder.like, viewHolder.dislike, lecture);
        viewHolder.like.setOnClickListener(onLikeClickListener);
        viewHolder.like.setTag(lecture);
        viewHolder.dislike.setOnClickListener(onDislikeClickListener);
        viewHolder.dislike.setTag(lecture);

        // Иконка состояния: предстоит, идет, прошло.
        viewHolder.status.setColor(section.getColor());
        // isEnded is checked before isGoing, so a lecture reporting both counts as ended. Ended
        // and going lectures show the vote buttons and upcoming ones hide them. Every branch sets
        // mask, image and visibility, so a recycled row keeps none of the previous lecture's
        // state.
        if (lecture.isEnded()) {
            viewHolder.status.setMask(R.drawable.event_background);
            viewHolder.status.setImageResource(R.drawable.event_completed);
            showVoteButtons(viewHolder);
        } else if (lecture.isGoing()) {
            viewHolder.status.setMask(R.drawable.event_background_current);
            viewHolder.status.setImageResource(R.drawable.event_current);
            showVoteButtons(viewHolder);
        } else {
            viewHolder.status.setMask(R.drawable.event_background);
            viewHolder.status.setImageResource(R.drawable.event_scheduled);
            hideVoteButtons(viewHolder);
        }

        // ВРЕМЯ (с датой для полного описания мероприятия)
        viewHolder.time.setTextColor(section.getColor());
        // In LECTURE mode the text is the day's numeric title, a comma and space, then the time
        // period. The other modes show only the period.
        if (infoType == INFO_TYPE.LECTURE)
            viewHolder.time.setText(lecture.getDay().getNumericTitle() + ", " + lecture.getTimePeriodAsString());
        else
            viewHolder.time.setText(lecture.getTimePeriodAsString());

        // ТЕМА
        viewHolder.description.setText(lecture.getTitle());

        // МЕСТО
        if (infoType == INFO_TYPE.LECTURE || infoType == INFO_TYPE.SPEAKER_AND_PLACE) {
            viewHolder.place.setText(section.getTitle() + ", " + section.getRoom().getTitle());
            viewHolder.place.setTextColor(section.getColor());
            // 8 dp is converted to pixels for the current screen and applied only as bottom
            // padding.
            int padding = SystemHelper.dpToPx(8);
            viewHolder.place.setPadding(0, 0, 0, padding);
            viewHolder.place.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the place line from the layout, so SPEAKER rows leave no gap for it.
            viewHolder.place.setVisibility(View.GONE);
        }

        // СПИКЕР или РАСШИРЕННОЕ ОПИСАНИЕ
        if (infoType == INFO_TYPE.LECTURE) {
            viewHolder.speaker.setVisibility(View.GONE);
            viewHolder.advancedDescription.setText(lecture.getDescription());
            viewHolder.advancedDescription.setVisibility(View.VISIBLE);
        } else {
            viewHolder.advancedDescription.setVisibility(View.GONE);
            viewHolder.speaker.setVisibility(View.VISIBLE);

            viewHolder.speaker.setSpeaker(lecture.getSpeaker());
        }
        return convertView;
    }

    private void showVoteButtons(DescriptionViewHolder viewHolder) {
        viewHolder.like.setVisibility(View.VISIBLE);
        viewHolder.dislike.setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so an upcoming lecture's row also gives up the space the vote
     * buttons would take.
     */
    private void hideVoteButtons(DescriptionViewHolder viewHolder) {
        viewHolder.like.setVisibility(View.GONE);
        viewHolder.dislike.setVisibility(View.GONE);
    }
}
