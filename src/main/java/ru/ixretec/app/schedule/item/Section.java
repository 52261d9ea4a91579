/*
 * Section item with a title, a room id and a display color. Its lectures come from the schedule's
 * per-section cache, sorted by start. That ordering lets getCurrentLecture and getNextLecture
 * return on the first lecture that matches.
 */
package ru.ixretec.app.schedule.item;

import android.graphics.Color;

import java.util.Date;

public final class Section extends Item implements Comparable<Section> {

    private String title;

    private int roomId;
    private int color;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setColor(String color) {
        // Accepts the formats of Color.parseColor, such as "#RRGGBB" or "#AARRGGBB". Input it
        // cannot read throws IllegalArgumentException.
        this.color = Color.parseColor(color);
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Lecture[] getLectures() {
        return getSchedule().getLecturesBySection(id);
    }

    public Lecture getCurrentLecture() {
        Date now = TimeHelper.getLocalDate();

        Lecture[] lectures = getLectures();
        // Uses a half-open interval [start, end). A lecture ending at 10:00 and the next starting
        // at 10:00 hand over cleanly, so at 10:00 only the second one matches.
        for (Lecture lecture : lectures) {
            if (now.compareTo(lecture.getTimeStart()) >= 0
                    && now.compareTo(lecture.getTimeEnd()) < 0) {
                return lecture;
            }
        }

        return null;
    }

    public Lecture getNextLecture() {
        Date now = TimeHelper.getLocalDate();

        Lecture[] lectures = getLectures();
        for (Lecture lecture : lectures) {
            // The lectures are sorted ascending by start, so the first one starting strictly after
            // now is the soonest upcoming one.
            if (now.before(lecture.getTimeStart())) {
                return lecture;
            }
        }

        return null;
    }

    public Room getRoom() {
        return getSchedule().getRoom(roomId);
    }

    @Override
    public int compareTo(Section another) {
        // Orders by id alone. That ordering is what getSectionsByDay's TreeSet uses for sorting
        // and de-duplication.
        return another == null ? 1 : id - another.getId();
    }
}
