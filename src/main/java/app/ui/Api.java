/*
 * Describes one API by a name, a builder that creates its client, and a key for that client type.
 * The type parameter O ties the builder to the option type the API accepts. Callers pass the
 * clientBuilder a context, looper, auth options, API options and two listeners to get a Client.
 * That Client is then connected, given scopes and callbacks, and asked for its connection state.
 * The key classes have no members of their own and act only as typed markers.
 */
package app.ui;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class Api<O extends Api.ApiOptions> {
    public final ClientKey<?> clientKey;
    private final UnboundedClientKey<?> legacyKey;
    public final ClientBuilder<?, O> clientBuilder;
    public final String apiName;
    private final LegacyBuilder<?, O> legacyBuilder;

    /**
     * A null builder or key throws NullPointerException before any field is set; apiName is not
     * checked and may be null. This constructor sets the legacy builder and the unbounded key to
     * null.
     */
    public <C extends Client> Api(String apiName, ClientBuilder<C, O> clientBuilder, ClientKey<C> key) {
        if (clientBuilder == null) {
            throw new NullPointerException(String.valueOf("Cannot construct an Api with a null ClientBuilder"));
        } else if (key == null) {
            throw new NullPointerException(String.valueOf("Cannot construct an Api with a null ClientKey"));
        } else {
            this.apiName = apiName;
            this.clientBuilder = clientBuilder;
            this.legacyBuilder = null;
            this.clientKey = key;
            this.legacyKey = null;
        }
    }

    public static class ClientKeyBase<C> {

    }

    public static final class ClientKey<C extends Client> extends Api.ClientKeyBase<C> {

    }

    public static final class UnboundedClientKey<C> extends Api.ClientKeyBase<C> {

    }

    public static abstract class BuilderBase<T, O> {
    }

    public static abstract class ClientBuilder<T extends Client, O> extends Api.BuilderBase<T, O> {
        /**
         * The options arrive as the base ApiOptions type rather than O, so an implementation that
         * needs its own option fields must cast them.
         */
        public abstract Api.Client createClient(Context context, Looper looper, AuthOptions option,
                                                      Api.ApiOptions options, ApiEvents.ClientListener listener,
                                                      ApiEvents.ClientListener listenerFailed);
    }

    public static abstract class LegacyBuilder<T extends Object, O> extends Api.BuilderBase<T, O> {

    }

    public interface Client {
        void connect();

        void setRequiredScopes(Set<Scope> paramSet);

        void setCallbacks(ApiEvents.Event event);

        boolean isConnected();

        boolean isConnecting();


    }

    public interface ApiOptions {


    }
}
