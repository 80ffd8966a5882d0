package app.ui;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Measurement component held by MeasurementContext (analytics is a service not to be had here: a
 * plain stand-in): keeps the events the app logs in this process and writes them to the log.
 */
public class AnalyticsService {
    private boolean started;
    final List<Bundle> events = new ArrayList<>();

    /** Starts the service on first use; later calls find it started. */
    public void ensureStarted() {
        started = true;
    }

    /** Logs a measurement event with its origin, time and parameters. */
    static void dispatchEvent(AnalyticsService service, String origin, String name, long timestamp, Bundle params,
            boolean fromApp, boolean userProperty, String tag) {
        Bundle event = new Bundle();
        event.putString("origin", origin);
        event.putString("name", name);
        event.putLong("timestamp", timestamp);
        event.putBundle("params", params != null ? new Bundle(params) : new Bundle());
        event.putBoolean("fromApp", fromApp);
        event.putBoolean("userProperty", userProperty);
        event.putString("tag", tag);
        service.record(event);
    }

    /** Logs a tracker event by category, action, label and value. */
    static void sendEvent(AnalyticsService service, String category, String action, Object label, long value) {
        Bundle event = new Bundle();
        event.putString("category", category);
        event.putString("action", action);
        event.putString("label", label != null ? String.valueOf(label) : null);
        event.putLong("value", value);
        service.record(event);
    }

    private synchronized void record(Bundle event) {
        ensureStarted();
        events.add(event);
        Log.d("Analytics", event.toString());
    }
}
