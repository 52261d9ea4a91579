/*
 * Event carrying a lecture id and a liked flag; both are set only in the constructor and only read
 * afterwards through getters.
 */
package ru.ixretec.app.manager.event;

public class LectureVotedEvent extends Event {

    private int lectureId;
    private boolean isLiked;

    public LectureVotedEvent(int lectureId, boolean isLiked) {
        this.lectureId = lectureId;
        this.isLiked = isLiked;
    }

    public int getLectureId() {
        return lectureId;
    }

    public boolean isLiked() {
        return isLiked;
    }

}
