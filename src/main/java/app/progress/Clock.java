package app.progress;

import android.content.Context;

/**
 * Process-wide request settings: the application context, and how many bytes a transfer
 * advances between two progress reports.
 */
public final class Clock {
    private static final long PROGRESS_INTERVAL = 8192L;
    private static Context applicationContext;

    private Clock() {
    }

    /**
     * Keeps the application context, never an activity's, so it outlives the activity.
     */
    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static long getProgressInterval() {
        return PROGRESS_INTERVAL;
    }
}
