/*
 * Immutable value holder: all three fields are final and set only by the constructor, so one
 * instance describes a single start.
 */
package app.ui;

import android.app.Service;

/**
 * One start of the measurement service: the service, the start id it was handed and the log its
 * upload request reports to.
 */
final class ServiceClient {
    final Service service;
    final int startId;
    final MeasurementLogger logger;

    ServiceClient(Service service, int startId, MeasurementLogger logger) {
        this.service = service;
        this.startId = startId;
        this.logger = logger;
    }
}
