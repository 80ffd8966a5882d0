/*
 * Gives out one shared StorageService for the process and declares the subscription methods that
 * concrete managers provide.
 */
package app.ui;

import android.content.Context;

public abstract class ServiceManager {
    private static final Object lock = new Object();
    private static StorageService instance;

    public abstract void subscribe(String from, String query, ObservableHub.ResultHandler handler);

    public abstract boolean subscribeWithTag(String context, String pipeline, ObservableHub.ResultHandler extra, String actionName);

    /**
     * The check and creation run under the lock, so concurrent first calls build only one
     * instance. It is built from the application context, and later calls ignore their context
     * argument.
     */
    public static StorageService getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new StorageService(context.getApplicationContext());
            }
        }
        return instance;
    }
}
