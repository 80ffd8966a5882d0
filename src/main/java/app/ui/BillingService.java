/*
 * Holds a paused flag that pause sets and resume clears.
 */
package app.ui;

/** Measurement component held by MeasurementContext; ImageLoader2.pause/resume forward to it. */
public class BillingService {
    private boolean paused;

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
