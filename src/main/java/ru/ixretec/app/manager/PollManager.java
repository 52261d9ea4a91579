/*
 * Records at most one vote per lecture, like or dislike, keyed by lecture id, and persists the map
 * as JSON in the key-value store. The singleton loads it once on its first getInstance. Each like
 * or dislike overwrites any earlier vote, posts a LectureVotedEvent and rewrites the stored map.
 * The queries tell apart three states: not voted, liked and disliked.
 */
package ru.ixretec.app.manager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import ru.ixretec.app.manager.event.LectureVotedEvent;

public class PollManager {

    private static final String POLL_RESULTS_KEY = "poll_results";

    private static PollManager instance;

    private Gson gson;

    private KeyValueStoreManager store;
    private EventsManager eventsManager;

    private Map<Integer, Boolean> pollResults;

    private PollManager() {
        gson = new Gson();
        store = KeyValueStoreManager.getInstance();
        eventsManager = EventsManager.getInstance();

        String json = store.getString(POLL_RESULTS_KEY, null);
        if (json != null) {
            Type type = new TypeToken<HashMap<Integer, Boolean>>(){}.getType();
            pollResults = gson.fromJson(json, type);
        } else {
            pollResults = new HashMap<Integer, Boolean>();
        }
    }

    public static synchronized PollManager getInstance() {
        if (instance == null) {
            instance = new PollManager();
        }
        return instance;
    }

    /**
     * Switching from dislike to like replaces the map entry, so a lecture never holds two votes.
     */
    public void like(int lectureId) {
        pollResults.put(lectureId, true);

        eventsManager.post(new LectureVotedEvent(lectureId, true));
        save();
    }

    public void dislike(int lectureId) {
        pollResults.put(lectureId, false);

        eventsManager.post(new LectureVotedEvent(lectureId, false));
        save();
    }

    public boolean isVoted(int lectureId) {
        return pollResults.containsKey(lectureId);
    }

    /**
     * containsKey is checked first so get is unboxed only for a present key. A lecture with no
     * vote is neither liked nor disliked.
     */
    public boolean isLiked(int lectureId) {
        return pollResults.containsKey(lectureId) && pollResults.get(lectureId);
    }

    public boolean isDisliked(int lectureId) {
        return pollResults.containsKey(lectureId) && !pollResults.get(lectureId);
    }

    private void save() {
        store.put(POLL_RESULTS_KEY, gson.toJson(pollResults));
    }
}
