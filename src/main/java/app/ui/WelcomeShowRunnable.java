/*
 * Runnable that asks the owner of the given listener to show its content.
 */
package app.ui;

/**
 * Run once the welcome fly frames have played, after WelcomeHideRunnable: shows the screen's
 * content.
 */
final class WelcomeShowRunnable implements Runnable {
    /**
     * The screen is reached through the listener's owner field.
     */
    private final WelcomeFlyListener listener;

    WelcomeShowRunnable(WelcomeFlyListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.owner.showContent();
    }
}
