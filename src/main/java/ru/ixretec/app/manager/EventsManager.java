package ru.ixretec.app.manager;

import com.squareup.otto.Bus;

/**
 * The app's one event bus. Events are posted and delivered on the main thread.
 */
public class EventsManager {

    private static EventsManager instance;

    private final Bus bus = new Bus();

    public static synchronized EventsManager getInstance() {
        if (instance == null) {
            instance = new EventsManager();
        }
        return instance;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
