/*
 * Forwards lecture vote and favorite events from the app's event bus to Flurry as named events
 * with string parameters. The lazily created singleton subscribes itself to EventsManager in its
 * constructor, so init must be called before any events it should log are posted. getInstance is
 * synchronized so only one instance is created and registered.
 */
package ru.ixretec.app.manager;

import com.flurry.android.FlurryAgent;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

import ru.ixretec.app.manager.event.LectureFavoriteEvent;
import ru.ixretec.app.manager.event.LectureVotedEvent;

/**
 * Class is designed for collecting analytics via Flurry
 */
public class AnalyticsManager {

    private static AnalyticsManager instance;

    public static synchronized AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    /**
     * Initialize
     */
    public static void init() {
        getInstance();
    }

    private AnalyticsManager() {
        EventsManager eventsManager = EventsManager.getInstance();
        eventsManager.register(this);
    }

    /**
     * The lecture id and the liked flag are sent as strings because Flurry's parameter map here is
     * String to String.
     */
    @Subscribe
    public void onLectureVoted(LectureVotedEvent event) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("lecture_id", String.valueOf(event.getLectureId()));
        params.put("is_liked", String.valueOf(event.isLiked()));

        FlurryAgent.logEvent("Vote", params);
    }

    @Subscribe
    public void onLectureFavorite(LectureFavoriteEvent event) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("lecture_id", String.valueOf(event.getLectureId()));

        FlurryAgent.logEvent("Favorite", params);
    }

}
