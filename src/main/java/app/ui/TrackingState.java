/*
 * Holds a single int constant, DISABLED, whose value is 0.
 */
package app.ui;

/** Levels of the service-connection tracker. */
final class TrackingState {
    static final int DISABLED = 0;
}
