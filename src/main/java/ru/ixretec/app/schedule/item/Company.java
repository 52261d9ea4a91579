/*
 * Schedule item for a company, ordered by title. Its speakers are not held on the object; they are
 * looked up in the Schedule singleton by this company's id on each call.
 */
package ru.ixretec.app.schedule.item;

import java.util.Arrays;

public final class Company extends Item implements Comparable<Company> {

    private String title;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The company's speakers, sorted by name.
     */
    public Speaker[] getSpeakers() {
        Speaker[] speakers = getSchedule().getSpeakersByCompany(id);
        // Sorts the returned array in place with Speaker.compareTo, that is, by speaker title.
        Arrays.sort(speakers);

        return speakers;
    }

    @Override
    public int compareTo(Company another) {
        // Any non-null company ranks above null. Otherwise titles are compared as Strings, which
        // is case-sensitive, and this company's title must not be null.
        return another == null ? 1 : title.compareTo(another.getTitle());
    }
}
