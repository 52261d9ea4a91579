/*
 * Lazily created singleton over one private SharedPreferences file, opened through the application
 * context. Writes go through apply(), which updates the in-memory values at once and saves to disk
 * in the background. A read right after put therefore sees the new value.
 */
package ru.ixretec.app.manager;

import android.content.Context;
import android.content.SharedPreferences;

import ru.ixretec.app.ConferenceApplication;

/**
 * Keeps small values in the app's SharedPreferences, so they survive a restart.
 */
public class KeyValueStoreManager {

    private static final String PREFERENCES_NAME = "store";

    /**
     * Created on the first getInstance call. That method is synchronized so two threads cannot
     * each build one.
     */
    private static KeyValueStoreManager instance;

    private final SharedPreferences preferences;

    private KeyValueStoreManager() {
        preferences = ConferenceApplication.getContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized KeyValueStoreManager getInstance() {
        if (instance == null) {
            instance = new KeyValueStoreManager();
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * False when the key was never stored.
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, Boolean value) {
        // The Boolean is unboxed here, so value must not be null.
        preferences.edit().putBoolean(key, value).apply();
    }
}
