/*
 * A disabled schedule row of view type 2 that shows two dot images tinted with the start and end
 * colours given at construction. getView reuses a recycled row through the holder stored in its
 * tag, or inflates the cross layout and attaches a new holder. It then recolours both images on
 * every call, so a reused row never keeps earlier colours.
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

/**
 * Ячейка расписания, показывающая пересечение записи на свое мероприятие
 */
public class LectureCrossItem extends LectureListItem {

    static class CrossViewHolder {

        public CrossViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        @InjectView(R.id.dots_start)
        BitmaskImageView dotsStart;

        @InjectView(R.id.dots_end)
        BitmaskImageView dotsEnd;
    }

    private int startColor;

    private int endColor;

    public LectureCrossItem(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    /**
     * The number must differ from the other rows' 0, 1 and 3, because getView casts a recycled
     * view's tag straight to CrossViewHolder.
     */
    public int getItemViewType() {
        return 2;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        CrossViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (CrossViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.lecture_cross_list_item, parent, false);
            viewHolder = new CrossViewHolder(convertView);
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
