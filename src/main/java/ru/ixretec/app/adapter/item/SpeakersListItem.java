package ru.ixretec.app.adapter.item;

/**
 * Базовый класс ячейки списка лекторов.
 */
public abstract class SpeakersListItem {

}
