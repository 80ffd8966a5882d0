/*
 * ServiceManager backed by a Context: subscribeWithTag binds to the service that answers the
 * action within the given package, and subscribe undoes this by unbinding the same connection.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

/** Binds and unbinds the Play services services the API clients ask for. */
public final class StorageService extends ServiceManager {
    private final Context context;

    StorageService(Context context) {
        this.context = context;
    }

    /** Unbinds the client's connection. */
    @Override
    public void subscribe(String action, String packageName, ObservableHub.ResultHandler connection) {
        context.unbindService(connection);
    }

    /** Binds the service of the action in the package; false when there is none. */
    @Override
    public boolean subscribeWithTag(String action, String packageName, ObservableHub.ResultHandler connection, String clientName) {
        Intent intent = new Intent(action).setPackage(packageName);
        // BIND_AUTO_CREATE creates the service for as long as the binding lasts; true only means
        // the bind was accepted, not that the connection has been made yet.
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }
}
