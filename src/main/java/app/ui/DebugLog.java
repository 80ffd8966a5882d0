package app.ui;

import android.content.Context;
import android.util.Log;

/**
 * Debug lines, written only while AppFlags.loggingEnabled is set.
 */
public final class DebugLog {

    private DebugLog() {}

    public static void log(String message, int value) {
        if (AppFlags.loggingEnabled) {
            Log.d("DebugLog", message + " " + value);
        }
    }

    public static void log(Context context, String tag, String message) {
        if (AppFlags.loggingEnabled) {
            Log.d(tag, message);
        }
    }
}
