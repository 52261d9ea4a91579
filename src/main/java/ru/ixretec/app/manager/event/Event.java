/*
 * Abstract base type with no members, shared by the event classes below.
 */
package ru.ixretec.app.manager.event;

public abstract class Event {
}
