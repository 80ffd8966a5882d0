/*
 * Client for the sign-in API built on AbstractAccountClient: the constructor passes the context,
 * looper, options and both listeners to the base class and keeps the offline-access flag and the
 * extras. Required scopes and the event callback are stored only when their setters are called.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

/** Client of the Play services sign-in API (a service not to be had here: connecting reports why). */
final class SignInClient extends AbstractAccountClient<IInterface> {
    private final boolean offlineAccess;
    private final Bundle extras;
    /**
     * Null until setRequiredScopes runs.
     */
    private Set<Scope> requiredScopes;
    private ApiEvents.Event callbacks;

    SignInClient(Context context, Looper looper, boolean offlineAccess, AuthOptions settings, Bundle extras,
            ApiEvents.ClientListener connectionCallbacks, ApiEvents.ClientListener connectionFailedListener) {
        super(context, looper, settings, connectionCallbacks, connectionFailedListener);
        this.offlineAccess = offlineAccess;
        this.extras = extras;
    }

    @Override
    public void setRequiredScopes(Set<Scope> scopes) {
        this.requiredScopes = scopes;
    }

    @Override
    public void setCallbacks(ApiEvents.Event event) {
        this.callbacks = event;
    }
}
