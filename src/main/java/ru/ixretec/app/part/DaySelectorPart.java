/*
 * Switches the action bar to list navigation, fills it with the schedule's days, preselects the
 * day that matches today and forwards each user pick to a listener. The constructor does all the
 * work, and attach is only a factory around it. The days are read once from the Schedule
 * singleton. The adapter, the callback's position lookup and the initial selection all index that
 * same array, so positions line up.
 */
package ru.ixretec.app.part;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.widget.SpinnerAdapter;

import ru.ixretec.app.adapter.DaySpinnerAdapter;
import ru.ixretec.app.schedule.Schedule;
import ru.ixretec.app.schedule.item.Day;

public class DaySelectorPart {

    public static interface DaySelectorListener {

        public void onDaySelected(Day day);

    }

    public static DaySelectorPart attach(Context context, ActionBar actionBar, DaySelectorListener listener) {
        return new DaySelectorPart(context, actionBar, listener);
    }

    public DaySelectorPart(Context context, ActionBar actionBar, final DaySelectorListener listener) {

        final Schedule schedule = Schedule.getInstance();
        final Day[] days = schedule.getDays();

        // Falls back to position 0, the earliest day, when today is not a conference day.
        int selectedItem = getCurrentDayPosition(schedule.getCurrentDay(), days);

        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

        SpinnerAdapter spinnerAdapter = new DaySpinnerAdapter(context, days);
        actionBar.setListNavigationCallbacks(spinnerAdapter, new ActionBar.OnNavigationListener() {
            @Override
            public boolean onNavigationItemSelected(int position, long itemId) {
                // The position is valid for days because the adapter was built from this exact
                // array in the same order.
                Day day = days[position];

                listener.onDaySelected(day);

                return true;
            }

        });
        actionBar.setSelectedNavigationItem(selectedItem);
        actionBar.setDisplayShowTitleEnabled(false);

    }

    /**
     * Uses a linear search with equals. It returns 0 when currentDay is null or not in the array.
     * For example, two days and no match today gives 0.
     */
    private int getCurrentDayPosition(Day currentDay, Day[] days) {

        if (currentDay != null) {
            for (int i = 0; i < days.length; i++) {
                if (days[i].equals(currentDay)) {
                    return i;
                }
            }
        }

        return 0;
    }

}
