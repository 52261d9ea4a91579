/*
 * Event carrying a lecture id and an added flag; both are set only in the constructor and only
 * read afterwards through getters.
 */
package ru.ixretec.app.manager.event;

public class LectureFavoriteEvent extends Event {

    private int lectureId;
    private boolean isAdded;

    public LectureFavoriteEvent(int lectureId, boolean isAdded) {
        this.lectureId = lectureId;
        this.isAdded = isAdded;
    }

    public int getLectureId() {
        return lectureId;
    }

    public boolean isAdded() {
        return isAdded;
    }

}
