/*
 * Holds an application context, a config provider and a Handler bound to the looper of the thread
 * that constructs it. It also caches, for the whole process, whether ComponentChecker reports the
 * measurement service component as available.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;

public final class MeasurementGate {

    /**
     * This is null until the first availability check. After that, every call returns that first
     * result, whatever context is passed.
     */
    private static Boolean cachedAvailability;
    public final Context appContext;
    final ConfigProvider configProvider;
    final Handler handler;

    public MeasurementGate(AppContextProvider contextSource) {
        appContext = contextSource.getContext();
        if (appContext == null) {
            throw new NullPointerException("null reference");
        }
        // The same source object also serves as the ConfigProvider, so AppContextProvider must
        // implement that interface.
        configProvider = contextSource;
        handler = new Handler();
    }

    public static boolean isMeasurementServiceEnabled(Context context) {
        if (context == null) {
            throw new NullPointerException("null reference");
        } else if (cachedAvailability != null) {
            return cachedAvailability.booleanValue();
        } else {
            boolean available = ComponentChecker.checkComponent(context, "com.google.android.gms.measurement.AppMeasurementService");
            cachedAvailability = Boolean.valueOf(available);
            return available;
        }
    }

    public interface ConfigProvider {
        boolean isFlagEnabled(int i);

        AppContextProvider getContext();
    }
}
