/*
 * Base for a service client tied to one account. The settings object supplies the account, the
 * scopes and a value passed to the parent hub, and the connection listeners are wrapped before
 * they reach ObservableHub. The protected constructor fetches the ServiceManager and
 * ApiAvailabilityHelper instances itself and requires both listeners, so subclasses pass only
 * context, looper, settings and listeners.
 */
package app.ui;

import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public abstract class AbstractAccountClient<T extends IInterface> extends ObservableHub<T> implements Api.Client {
    private final Account account;
    private final AuthOptions settings;
    private final Set<Scope> scopes;
    /**
     * Each listener is wrapped only when it is non-null. Through the protected constructor both
     * listeners are always non-null, so both wrappers are always created.
     */
    private AbstractAccountClient(Context context, Looper looper, StorageService storageService, ApiAvailabilityHelper apiAvailabilityHelper, AuthOptions authOptions, GoogleApiHelper.ConnectionCallbacks connectionCallbacks, GoogleApiHelper.ConnectionFailedListener connectionFailedListener) {
        super(context, looper, storageService, apiAvailabilityHelper, 44, connectionCallbacks == null ? null : new ProxyCallback(connectionCallbacks), connectionFailedListener == null ? null : new ConnectionFailedForwarder(connectionFailedListener), authOptions.rationale);
        this.settings = authOptions;
        this.account = authOptions.account;
        Set<Scope> rationale = authOptions.allScopes;
        for (Scope scope : rationale) {
            if (!rationale.contains(scope)) {
                throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
            }
        }
        this.scopes = rationale;
    }

    private static <L> L requireNonNull(L reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
    /**
     * Both listeners must be non-null and must also implement the GoogleApiHelper callback
     * interfaces, or the casts throw ClassCastException.
     */
    protected AbstractAccountClient(Context context, Looper looper, AuthOptions accountSettings, ApiEvents.ClientListener connectionCallbacks, ApiEvents.ClientListener connectionFailedListener) {
        this(context, looper, ServiceManager.getInstance(context), ApiAvailabilityHelper.getInstance(), accountSettings, (GoogleApiHelper.ConnectionCallbacks) requireNonNull(connectionCallbacks), (GoogleApiHelper.ConnectionFailedListener) requireNonNull(connectionFailedListener));
    }

    @Override
    public final Account getAccount() {
        return this.account;
    }

    /**
     * Returns the same set object taken from the settings' allScopes, not a copy.
     */
    @Override
    protected final Set<Scope> getScopes() {
        return this.scopes;
    }
}
