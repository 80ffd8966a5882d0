package app.ui;

final class UploadRequestRunnable implements Runnable
{
final ServiceClient owner;
    UploadRequestRunnable(final ServiceClient owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        // Logs only when stopIfLast reports that this startId was the last one.
        final boolean processed = this.owner.service.callbacks.stopIfLast(this.owner.startId);
        if (processed) {
            this.owner.logger.verbose.log("Local AppMeasurementService processed last upload request");
        }
    }
}
