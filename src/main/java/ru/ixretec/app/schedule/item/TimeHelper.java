/*
 * Gives the current moment as a Calendar in the conference time zone, or as a Date. The calendar's
 * day and hour fields then line up with schedule dates parsed in that same zone.
 */
package ru.ixretec.app.schedule.item;

import java.util.Calendar;
import java.util.Date;

import ru.ixretec.app.ConferenceApplication;

public class TimeHelper {

    public static Calendar getLocalCalendar() {
        return Calendar.getInstance(ConferenceApplication.CONFERENCE_TIMEZONE);
    }

    public static Date getLocalDate() {
        return getLocalCalendar().getTime();
    }

}
