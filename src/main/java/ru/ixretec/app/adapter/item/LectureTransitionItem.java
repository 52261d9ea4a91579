/*
 * A disabled schedule row of view type 3 that shows two dot images tinted with the start and end
 * colours given at construction. getView takes the holder from a recycled row's tag, or inflates
 * the transition layout and stores a new holder there. It then recolours both images on each call,
 * so a reused row never keeps earlier colours.
 */
package ru.ixretec.app.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.ixretec.app.R;
import ru.ixretec.app.view.BitmaskImageView;

public class LectureTransitionItem extends LectureListItem {

    static class TransitionViewHolder {

        public TransitionViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        @InjectView(R.id.dots_start)
        BitmaskImageView dotsStart;

        @InjectView(R.id.dots_end)
        BitmaskImageView dotsEnd;
    }

    private int startColor;

    private int endColor;

    public LectureTransitionItem(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    /**
     * The distinct number keeps its recycled views apart from other rows', since getView casts the
     * tag straight to TransitionViewHolder.
     */
    public int getItemViewType() {
        return 3;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        TransitionViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (TransitionViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.lecture_transition_item, parent, false);
            viewHolder = new TransitionViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        viewHolder.dotsStart.setColor(startColor);
        viewHolder.dotsEnd.setColor(endColor);

        return convertView;
    }

    @Override
    public void onClick(Context context) {
        // Пока ничего не делаем тут
    }
}
