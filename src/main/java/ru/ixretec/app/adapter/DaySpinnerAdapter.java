/*
 * Adapts an array of Day values to a spinner, showing each day's numeric title in two layouts. The
 * selected value uses spinner_day_selector with white text, and drop-down rows use
 * spinner_day_item with a white-to-gray selectable background. Each row view keeps its holder in
 * the view tag, so recycled views skip the view lookups.
 */
package ru.ixretec.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.ixretec.app.R;
import ru.ixretec.app.schedule.item.Day;

public class DaySpinnerAdapter extends ArrayAdapter<Day> {

    private LayoutInflater inflater;

    public DaySpinnerAdapter(Context context, Day[] list) {
        // The layout passed here is never inflated, because getView and getDropDownView both
        // inflate their own layouts.
        super(context, android.R.layout.simple_spinner_dropdown_item, list);
        inflater = LayoutInflater.from(context);
    }

    /**
     * A recycled convertView must carry the ViewHolder tag set in the else branch. Color and text
     * are set in both branches because a recycled view may still show another day.
     */
    @Override public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.text.setTextColor(getContext().getResources().getColor(R.color.white));
            Day day = getItem(position);
            holder.text.setText(day.getNumericTitle());
        } else {
            convertView = inflater.inflate(R.layout.spinner_day_selector, parent, false);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            holder.text.setTextColor(getContext().getResources().getColor(R.color.white));
            Day day = getItem(position);
            holder.text.setText(day.getNumericTitle());
        }
        return convertView;
    }

    /**
     * Same pattern for drop-down rows, whose tag is a DropDownViewHolder bound to
     * android.R.id.text1.
     */
    @Override public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            DropDownViewHolder holder = (DropDownViewHolder) convertView.getTag();
            holder.text.setBackgroundResource(R.drawable.selectable_background_white_to_gray);
            Day day = getItem(position);
            holder.text.setText(day.getNumericTitle());
        } else {
            convertView = inflater.inflate(R.layout.spinner_day_item, parent, false);
            DropDownViewHolder holder = new DropDownViewHolder(convertView);
            convertView.setTag(holder);
            holder.text.setBackgroundResource(R.drawable.selectable_background_white_to_gray);
            Day day = getItem(position);
            holder.text.setText(day.getNumericTitle());
        }
        return convertView;
    }

    static class ViewHolder {

        @InjectView(R.id.text) TextView text;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

    static class DropDownViewHolder {

        @InjectView(android.R.id.text1) TextView text;

        public DropDownViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

}
