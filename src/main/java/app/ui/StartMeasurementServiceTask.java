/*
 * Runnable that asks the connection's host to start the measurement service, naming it as a
 * component inside the host's own package.
 */
package app.ui;

import android.content.ComponentName;

final class StartMeasurementServiceTask implements Runnable {

    final ServiceConnectionHolder connection;

    StartMeasurementServiceTask(ServiceConnectionHolder connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        connection.host.startGoogleMeasurementService(new ComponentName(connection.host.getPackageName(), "com.google.android.gms.measurement.AppMeasurementService"));
    }
}
