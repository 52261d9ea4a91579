/*
 * Event subclass with no fields, so its type alone is the signal.
 */
package ru.ixretec.app.manager.event;

public class TimingUpdateEvent extends Event {
}
