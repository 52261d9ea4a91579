/*
 * Schedule item holding just a room title beside the id it gets from Item.
 */
package ru.ixretec.app.schedule.item;

public final class Room extends Item {

    private String title;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
