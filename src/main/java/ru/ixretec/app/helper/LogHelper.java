package ru.ixretec.app.helper;

import android.util.Log;

/**
 * Writes the app's log lines under one tag.
 */
public class LogHelper {

    private static final String TAG = "ixretec";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
