/*
 * Declares the callbacks of a Play services API client: a marker type for the listeners handed to
 * the client, and the event that reports the outcome of binding its service.
 */
package app.ui;

import com.google.android.gms.common.ConnectionResult;

/** Callbacks of a Play services API client. */
public final class ApiEvents {

    /** A listener handed to a client (its connection callbacks or failure listener). */
    public interface ClientListener {
    }

    /** Told the outcome of binding the client's service. */
    public interface Event {
        void onReportServiceBinding(ConnectionResult result);
    }
}
