/*
 * Schedule day item holding a title and a date parsed from yyyy-MM-dd in the conference time zone.
 * Days order by date, and their sections are resolved through the schedule's lecture scan.
 */
package ru.ixretec.app.schedule.item;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import ru.ixretec.app.schedule.ConferenceDateFormat;

public final class Day extends Item implements Comparable<Day> {

    private static SimpleDateFormat dateFormat = new ConferenceDateFormat("yyyy-MM-dd");

    private String title;
    private Date date;

    public String getTitle() {
        return this.title;
    }

    public String getNumericTitle() {
        // The label is built from the id, not the title. For example, id 2 gives "День 2", and
        // toString returns the same text.
        return "День " + id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getDate() {
        return this.date;
    }

    /**
     * Returns a fresh calendar in the conference zone, so its YEAR and DAY_OF_YEAR fields match
     * those of TimeHelper's current time.
     */
    public Calendar getCalendar() {
        Calendar calendar = TimeHelper.getLocalCalendar();
        calendar.setTime(date);

        return calendar;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDate(String dateString) throws ParseException {
        setDate(dateFormat.parse(dateString));
    }

    public Section[] getSections() {
        return getSchedule().getSectionsByDay(id);
    }

    @Override
    public String toString() {
        return getNumericTitle();
    }

    @Override
    public int compareTo(Day another) {
        // A null argument sorts before this day. Equal dates return 0, which is why getDays'
        // TreeSet merges such days.
        return another == null ? 1 : date.compareTo(another.getDate());
    }

}
