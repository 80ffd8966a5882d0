/*
 * Writes tagged lines to logcat as "message: value"; warnings also post an ErrorLogTask with the
 * message to the main thread.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Measurement log: info lines, and warnings that are also counted (ErrorLogTask). */
final class MeasurementLogger {
    final Dependencies dependencies;
    final String tag;
    final Channel log = new Channel();

    MeasurementLogger(Dependencies dependencies, String tag) {
        this.dependencies = dependencies;
        this.tag = tag;
    }

    void log(String message, long value) {
        Log.i(tag, message + ": " + value);
    }

    /** Warnings. */
    final class Channel {
        void warn(String message, long value) {
            Log.w(tag, message + ": " + value);
            // Posting through a main-looper Handler lets warn be called from any thread; a new
            // Handler is made for each call.
            new Handler(Looper.getMainLooper()).post(new ErrorLogTask(MeasurementLogger.this, message));
        }
    }
}
