/*
 * Asks the owner's service to stop itself for the recorded start id, and logs only when Android
 * accepts, meaning that id is the most recent start.
 */
package app.ui;

final class UploadRequestRunnable implements Runnable
{
final ServiceClient owner;
    UploadRequestRunnable(final ServiceClient owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        final boolean processed = this.owner.service.stopSelfResult(this.owner.startId);
        if (processed) {
            this.owner.logger.log("Local AppMeasurementService processed last upload request", this.owner.startId);
        }
    }
}
