package ru.ixretec.app.view;

/** Base interface for fragment of sliding menu */

public interface SlidingFragment {

    /**
     * Getter and setter for the content id the implementing fragment keeps.
     */
    public int getContentId();

    public void setContentId(int contentId);

}
