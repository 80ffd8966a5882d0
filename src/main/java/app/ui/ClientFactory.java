/*
 * Supplies the single shared builder that turns sign-in settings and two listeners into a new
 * sign-in client on request.
 */
package app.ui;

import android.content.Context;
import android.os.Looper;

final class ClientFactory extends Api.ClientBuilder<SignInClient, NoOptions> {
    /** The one builder of sign-in clients. */
    static final ClientFactory SIGN_IN_CLIENT_BUILDER = new ClientFactory();

    @Override
    public final SignInClient createClient(Context context, Looper looper, AuthOptions clientSettings, Api.ApiOptions options, ApiEvents.ClientListener clientListener, ApiEvents.ClientListener onConnectionFailedListener) {
        // The flag and the fifth argument are fixed at false and null; the settings and both
        // listeners are passed through unchanged.
        return new SignInClient(context, looper, false, clientSettings, null, clientListener, onConnectionFailedListener);
    }
}
