/*
 * Builds the shared measurement dependencies in order, so the logger, made last, receives an
 * object whose context, config and clock are already set.
 */
package app.ui;

import android.content.Context;

/** What the measurement parts share: the app context, stored config, logger and clock. */
final class Dependencies {
    final Context context;
    final PersistedConfig config;
    final MeasurementLogger logger;
    final TimeSource clock;

    Dependencies(Context context) {
        // The application context is preferred; the given context is used only when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = new PersistedConfig();
        this.clock = new SystemTimeSource();
        this.logger = new MeasurementLogger(this, "Measurement");
    }

    static void ensureConfigured(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /**
     * Performs the same null check as ensureConfigured.
     */
    static void ensureInitialized(Object component) {
        ensureConfigured(component);
    }
}
