package app.ui;

import android.content.Context;
import android.os.Looper;

final class ClientFactory extends ApiDefinition.ClientBuilder<SignInClient, SignInApi.SignInOptions> {
    @Override
    public final SignInClient buildClient(Context context, Looper looper, ClientSettings clientSettings, ApiDefinition.Options options, ApiClient.ConnectionListener clientListener, ApiClient.ConnectionListener onConnectionFailedListener) {
        // Options are ignored. The client gets fixed false and null for its third and fifth
        // arguments.
        return new SignInClient(context, looper, false, clientSettings, null, clientListener, onConnectionFailedListener);
    }
}
