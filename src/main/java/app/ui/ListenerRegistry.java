/*
 * Holds a weak registration set, a Dispatcher given this registry, and a ListenerMap seeded with
 * the one client key and connection passed in.
 */
package app.ui;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ListenerRegistry {
    final Set<Registration<?, ?>> registrations;
    final Dispatcher dispatcher;
    private final ListenerMap listeners;

    static final Registration<?, ?>[] emptyRegistrations = new Registration[0];

    public ListenerRegistry(Api.ClientKey clientKey, Api.Client connection) {
        // Weak keys let registrations drop out once nothing else references them. The synchronized
        // wrapper guards single calls, but iterating still needs a lock on the set.
        registrations = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
        dispatcher = new Dispatcher(this);

        listeners = new ListenerMap();

        listeners.put(clientKey, connection);
    }
}
