/*
 * Runnable that makes the image view of the listener's owner invisible, which keeps its layout
 * space.
 */
package app.ui;

import android.view.View;

/**
 * Run once the welcome fly frames have played: hides the image view that showed them.
 */
final class WelcomeHideRunnable implements Runnable {
    /**
     * The listener, reached through its owner field, gives this runnable access to the screen.
     */
    private final WelcomeFlyListener listener;

    WelcomeHideRunnable(WelcomeFlyListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.owner.getImageView().setVisibility(View.INVISIBLE);
    }
}
