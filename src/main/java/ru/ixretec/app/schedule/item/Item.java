package ru.ixretec.app.schedule.item;

import java.io.Serializable;

import ru.ixretec.app.schedule.Schedule;

/**
 * Base of every schedule item: an id, and access to the schedule that resolves the ids an item
 * refers to.
 */
public abstract class Item implements Serializable {

    protected int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    protected Schedule getSchedule() {
        return Schedule.getInstance();
    }
}
