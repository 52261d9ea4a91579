package ru.ixretec.app.helper;

import ru.ixretec.app.ConferenceApplication;

public class SystemHelper {

    /**
     * Converts density-independent pixels to pixels for the current screen.
     */
    public static int dpToPx(int dp) {
        float density = ConferenceApplication.getContext().getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
