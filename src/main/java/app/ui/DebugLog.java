/*
 * Static logging helpers: debug and info lines are written only while AppFlags.loggingEnabled is
 * set, while warn and error always log with their throwable. The context parameters are accepted
 * but never used.
 */
package app.ui;

import android.content.Context;
import android.util.Log;

/**
 * Debug lines, written only while AppFlags.loggingEnabled is set.
 */
public class DebugLog {

    protected DebugLog() {}

    public static void log(String message, int value) {
        if (AppFlags.loggingEnabled) {
            // Uses the fixed tag DebugLog and joins the message and number with a space, e.g.
            // "retry 3".
            Log.d("DebugLog", message + " " + value);
        }
    }

    public static void log(Context context, String tag, String message) {
        if (AppFlags.loggingEnabled) {
            Log.d(tag, message);
        }
    }

    public static void debug(Context context, String tag, String message) {
        log(context, tag, message);
    }

    public static void info(Context context, String tag, String message) {
        if (AppFlags.loggingEnabled) {
            Log.i(tag, message);
        }
    }

    public static void warn(Context context, String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void error(Context context, String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
