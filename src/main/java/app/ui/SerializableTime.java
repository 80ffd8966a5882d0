/*
 * Adapts a plain Runnable to DelayedTask: the dependencies go to the base class, and onRun just
 * invokes the given action.
 */
package app.ui;

/** A DelayedTask that runs a given action when its time is up. */
final class SerializableTime extends DelayedTask {
    private final Runnable action;

    SerializableTime(Dependencies dependencies, Runnable action) {
        super(dependencies);
        this.action = action;
    }

    @Override
    public void onRun() {
        action.run();
    }
}
