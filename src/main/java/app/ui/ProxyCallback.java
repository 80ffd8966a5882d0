/*
 * Adapts a connection-callbacks listener to the ObservableHub observer interface. A start is
 * reported as connected and a finish as connection suspended, with no data passed.
 */
package app.ui;

final class ProxyCallback implements ObservableHub.Observer {
    final GoogleApiHelper.ConnectionCallbacks listener;

    ProxyCallback(GoogleApiHelper.ConnectionCallbacks listener) {
        this.listener = listener;
    }

    @Override
    public final void onStarted() {
        this.listener.onConnected();
    }

    @Override
    public final void onFinished() {
        this.listener.onConnectionSuspended();
    }
}
