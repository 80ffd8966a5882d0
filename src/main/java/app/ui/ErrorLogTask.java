/*
 * When run, adds one to the persisted store's count for eventName; if the persisted config says it
 * is not initialized, it only writes a platform error log line and counts nothing.
 */
package app.ui;

import android.util.Log;

final class ErrorLogTask implements Runnable {
    final String eventName;
    final MeasurementLogger parent;

    @Override
    public final void run() {
        Dependencies dependencies = parent.dependencies;
        Dependencies.ensureConfigured(dependencies.config);
        PersistedConfig persistedConfig = dependencies.config;
        if (persistedConfig.initialized ? false : true) {
            Log.println(Log.ERROR, parent.tag, "Persisted config not initialized . Not logging error/warn.");
            return;
        }
        persistedConfig.store.increment(eventName, 1L);
    }

    ErrorLogTask(MeasurementLogger logger, String str) {
        parent = logger;
        eventName = str;
    }
}
