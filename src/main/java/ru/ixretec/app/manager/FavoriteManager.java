/*
 * Keeps the set of favorite lecture ids in memory and persists it as JSON under one key in the
 * key-value store. The singleton loads the set once on its first getInstance. Each add or remove
 * posts a LectureFavoriteEvent and then rewrites the whole set. The LinkedHashSet keeps ids in the
 * order they were first added, which is the order getFavorites returns.
 */
package ru.ixretec.app.manager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashSet;
import java.util.Set;

import ru.ixretec.app.manager.event.LectureFavoriteEvent;

public class FavoriteManager {

    private static final String FAVORITES_KEY = "favorites";

    private static FavoriteManager instance;

    private Gson gson;

    private EventsManager eventsManager;
    private KeyValueStoreManager store;

    private Set<Integer> favorites;

    private FavoriteManager() {
        gson = new Gson();
        eventsManager = EventsManager.getInstance();
        store = KeyValueStoreManager.getInstance();

        String json = store.getString(FAVORITES_KEY, null);
        if (json != null) {
            Type type = new TypeToken<LinkedHashSet<Integer>>(){}.getType();
            favorites = gson.fromJson(json, type);
        } else {
            favorites = new LinkedHashSet<Integer>();
        }
    }

    public static synchronized FavoriteManager getInstance() {
        if (instance == null) {
            instance = new FavoriteManager();
        }
        return instance;
    }

    private void save() {
        store.put(FAVORITES_KEY, gson.toJson(favorites));
    }

    /**
     * Adding an id that is already present leaves the set unchanged but still posts an event and
     * saves.
     */
    public void addFavorite(int lectureId) {
        this.favorites.add(lectureId);

        eventsManager.post(new LectureFavoriteEvent(lectureId, true));
        save();
    }

    /**
     * Removing an absent id likewise still posts an event and saves.
     */
    public void removeFavorite(int lectureId) {
        this.favorites.remove(lectureId);

        eventsManager.post(new LectureFavoriteEvent(lectureId, false));
        save();
    }

    public boolean isFavorite(int lectureId) {
        return this.favorites.contains(lectureId);
    }

    public Integer[] getFavorites() {
        return favorites.toArray(new Integer[favorites.size()]);
    }
}
