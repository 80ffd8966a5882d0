/*
 * Holds only the ListenerRegistry it was constructed with, in a final field.
 */
package app.ui;

/** Hands finished registrations back to the ListenerRegistry that holds them. */
final class Dispatcher {
    final ListenerRegistry registry;

    Dispatcher(ListenerRegistry registry) {
        this.registry = registry;
    }
}
