/*
 * Lecture item whose start and end are stored as times of day only. A full instant is rebuilt on
 * demand by placing that time on the date of the lecture's day from the schedule. Status checks,
 * ordering and the schedule's start and end queries all depend on that combined instant. Favorite
 * and vote state are not stored here; they are looked up by id in the respective manager
 * singletons.
 */
package ru.ixretec.app.schedule.item;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import ru.ixretec.app.manager.FavoriteManager;
import ru.ixretec.app.manager.PollManager;
import ru.ixretec.app.schedule.ConferenceDateFormat;

public final class Lecture extends Item implements Comparable<Lecture> {

    /**
     * Parses only the time fields, so the stored Date carries the epoch date. Its date part is
     * meaningless until it is combined with the day.
     */
    private static SimpleDateFormat dateFormat = new ConferenceDateFormat("HH:mm:ss");

    /**
     * Used only for display of the raw stored times, for example "10:00 — 10:45".
     */
    private static SimpleDateFormat stringFormat = new ConferenceDateFormat("HH:mm");

    private String title;
    private String description;

    private int dayId;
    private int speakerId;
    private int sectionId;

    private Date timeStart;
    private Date timeEnd;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Day getDay() {
        return getSchedule().getDay(dayId);
    }

    public int getDayId() {
        return dayId;
    }

    public void setDayId(int dayId) {
        this.dayId = dayId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getSpeakerId() {
        return this.speakerId;
    }

    public void setSpeakerId(int speakerId) {
        this.speakerId = speakerId;
    }

    /**
     * Returns a new Date each call, resolved through the schedule, so dayId must name a loaded
     * day.
     */
    public Date getTimeStart() {
        Calendar calendar = getCombinedDateCalendar(
                timeStart
        );

        return calendar.getTime();
    }

    public String getTimePeriodAsString() {
        return stringFormat.format(timeStart) + " — " + stringFormat.format(timeEnd);
    }

    public void setTimeStart(Date timeStart) {
        this.timeStart = timeStart;
    }

    public void setTimeStart(String timeStart) throws ParseException {
        this.timeStart = dateFormat.parse(timeStart);
    }

    public Date getTimeEnd() {
        Calendar calendar = getCombinedDateCalendar(
                timeEnd
        );

        return calendar.getTime();
    }

    // Date of the lecture's day combined with the time of day taken from dateFrom
    private Calendar getCombinedDateCalendar(Date dateFrom) {
        Calendar target = TimeHelper.getLocalCalendar();
        Calendar date = TimeHelper.getLocalCalendar();

        date.setTime(dateFrom);

        // If dayId has no day in the schedule, getDay returns null and getDate cannot be called.
        target.setTime(getSchedule().getDay(dayId).getDate());

        target.set(Calendar.HOUR_OF_DAY, date.get(Calendar.HOUR_OF_DAY));
        target.set(Calendar.MINUTE, date.get(Calendar.MINUTE));
        target.set(Calendar.SECOND, date.get(Calendar.SECOND));

        return target;
    }

    public void setTimeEnd(String timeEnd) throws ParseException {
        this.timeEnd = dateFormat.parse(timeEnd);
    }

    public void setTimeEnd(Date timeEnd) {
        this.timeEnd = timeEnd;
    }

    public Section getSection() {
        return getSchedule().getSection(sectionId);
    }

    public Speaker getSpeaker() {
        return getSchedule().getSpeaker(speakerId);
    }

    /**
     * Strictly after the end, so exactly at the end instant the lecture is neither ended nor
     * going.
     */
    public boolean isEnded() {
        Calendar calendar = TimeHelper.getLocalCalendar();

        return calendar.after(getCombinedDateCalendar(timeEnd));
    }

    public boolean isGoing() {
        Calendar calendar = TimeHelper.getLocalCalendar();

        // Both bounds are strict, so at exactly the start instant the lecture is neither scheduled
        // nor going. Section.getCurrentLecture treats that instant as current because it uses >=
        // there.
        return calendar.after(getCombinedDateCalendar(timeStart)) && calendar.before(getCombinedDateCalendar(timeEnd));
    }

    public boolean isScheduled() {
        Calendar calendar = TimeHelper.getLocalCalendar();

        return calendar.before(getCombinedDateCalendar(timeStart));
    }

    public boolean isFavorite() {
        return FavoriteManager.getInstance().isFavorite(id);
    }

    public boolean isVoted() {
        return PollManager.getInstance().isVoted(id);
    }

    public boolean isLiked() {
        return PollManager.getInstance().isLiked(id);
    }

    public boolean isDisliked() {
        return PollManager.getInstance().isDisliked(id);
    }

    /**
     * Orders by full start instant and breaks ties by id difference. Two distinct lectures at the
     * same time therefore never compare as 0, which keeps both in the TreeSets that Schedule
     * builds.
     */
    @Override
    public int compareTo(Lecture another) {
        int result;

        if (another == null) {
            result = 1;
        } else {
            result = getTimeStart().compareTo(another.getTimeStart());

            if (result == 0) {
                result = equals(another) ? 0 : getId() - another.getId();
            }
        }

        return result;
    }

}
