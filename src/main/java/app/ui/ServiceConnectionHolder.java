/*
 * Keeps the binder from the last connection and clears it on disconnect. It then posts a
 * StartMeasurementServiceTask to the main looper, so the restart runs on the main thread after
 * this callback returns.
 */
package app.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/** Connection to the measurement service; when the service goes away the host is asked to start it again. */
final class ServiceConnectionHolder implements ServiceConnection {

    /** Who binds the measurement service. */
    interface Host {
        String getPackageName();

        void startGoogleMeasurementService(ComponentName name);
    }

    final Host host;
    /**
     * Null until connected and again after a disconnect, so it must be checked before use.
     */
    IBinder binder;

    ServiceConnectionHolder(Host host) {
        this.host = host;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binder = service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        binder = null;
        new Handler(Looper.getMainLooper()).post(new StartMeasurementServiceTask(this));
    }
}
