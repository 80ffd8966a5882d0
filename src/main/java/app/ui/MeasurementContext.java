/*
 * Plain holder of public component fields plus two static checks: verifyCreated rejects a null
 * component, and verifyInitialized also rejects a OneShotInitializer whose initialized flag is
 * still false.
 */
package app.ui;

import android.content.Context;

/**
 * Holder of the measurement components that ImageLoader2's getters hand out.
 */
public final class MeasurementContext {
    public Config config;
    public PersistedConfig auth;
    public PrefsStore prefs;
    public BillingService billing;
    public ServiceHolder session;
    public CartService cart;
    public ComponentChecker events;
    public JobRunner jobs;
    public Context context;
    public TimeSource timeSource;
    public MeasurementHost network;
    public ImageCache images;
    public Repository repository;
    public AnalyticsService tracker;
    public Gallery gallery;
    /** Components constructed, and those whose initialize() has run (OneShotInitializer). */
    int pendingInits;
    int completedInits;

    static void verifyCreated(Object component) {
        if (component == null) {
            // Both failures throw IllegalArgumentException and differ only in the message.
            throw new IllegalArgumentException("Analytics service not created/initialized");
        }
    }

    static void verifyInitialized(Object component) {
        verifyCreated(component);
        // Components that aren't a OneShotInitializer pass once they are non-null.
        if (component instanceof OneShotInitializer && !((OneShotInitializer) component).initialized) {
            throw new IllegalArgumentException("Analytics service not initialized");
        }
    }
}
