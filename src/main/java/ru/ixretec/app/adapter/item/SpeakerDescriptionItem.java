/*
 * Wraps one Speaker as a short-info row of the speakers list and returns it through a getter.
 */
package ru.ixretec.app.adapter.item;

import ru.ixretec.app.schedule.item.Speaker;

/**
 * Ячейка содержит краткую информацию о лекторе
 */
public class SpeakerDescriptionItem extends SpeakersListItem {

    private Speaker speaker;

    public SpeakerDescriptionItem(Speaker speaker) {
        this.speaker = speaker;
    }

    public Speaker getSpeaker() {
        return speaker;
    }
}
