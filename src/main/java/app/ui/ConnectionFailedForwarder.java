/*
 * Adapts a GoogleApiHelper.ConnectionFailedListener to the ObservableHub.ConnectionCallback
 * interface, passing each ConnectionResult through unchanged.
 */
package app.ui;

import com.google.android.gms.common.ConnectionResult;

// Forwards a failed connection result to the wrapped listener.
final class ConnectionFailedForwarder implements ObservableHub.ConnectionCallback {
    final GoogleApiHelper.ConnectionFailedListener listener;

    ConnectionFailedForwarder(GoogleApiHelper.ConnectionFailedListener connectionFailedListener) {
        this.listener = connectionFailedListener;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        this.listener.onConnectionFailed(connectionResult);
    }
}
