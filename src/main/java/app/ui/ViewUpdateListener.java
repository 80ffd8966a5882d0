/*
 * Callback with one method, update, taking no arguments and returning nothing.
 */
package app.ui;

/** Told on each frame of a view's property animation. */
public interface ViewUpdateListener {
    void update();
}
