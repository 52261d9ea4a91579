/*
 * A disabled, decorative schedule row of view type 1 that draws a timeline piece in one colour.
 * getView reuses the holder from a recycled row's tag or inflates the divider layout. It then
 * picks the image, mask and colour-only mode from TYPE and applies the colour last.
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
 * Декоративный разделитель расписания
 */
public class LectureDividerItem extends LectureListItem {

    public static enum TYPE {

        END, DOTS
    }

    public static class DividerViewHolder {

        public DividerViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        @InjectView(R.id.image)
        BitmaskImageView imageView;
    }

    private TYPE type;

    private int color;

    public LectureDividerItem(TYPE type, int color) {
        this.type = type;
        this.color = color;
    }

    public int getItemViewType() {
        return 1;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    public void onClick(Context context) {
        // В этой ячейке ничего не делаем
    }

    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        DividerViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (DividerViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.lecture_divider_list_item, parent, false);
            viewHolder = new DividerViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // END uses the same drawable as image and mask, with colour-only on. DOTS pairs the dots
        // image with a separate timeline mask and turns colour-only off. Each case sets all three
        // values, so a recycled row never keeps the other type's setup.
        switch (type) {
            case END:
                viewHolder.imageView.setImageResource(R.drawable.event_timeline_end);
                viewHolder.imageView.setMask(R.drawable.event_timeline_end);
                viewHolder.imageView.setOnlyColor(true);
                break;
            case DOTS:
                viewHolder.imageView.setImageResource(R.drawable.event_timeline_dots);
                viewHolder.imageView.setMask(R.drawable.event_timeline);
                viewHolder.imageView.setOnlyColor(false);
                break;
            default:
                // Reached only by a TYPE constant with no case here. A null type fails earlier, at
                // the switch itself, with a NullPointerException.
                throw new RuntimeException("Unexpected divider in list");
        }

        viewHolder.imageView.setColor(color);

        return convertView;
    }
}
