/*
 * A Runnable that starts the AnimationDrawable it was built with, so the start can be posted to a
 * view's queue instead of running at once.
 */
package app.ui;

import android.graphics.drawable.AnimationDrawable;

public final class PayAnimationRunnable implements Runnable {
    private AnimatedScreen view;
    private AnimationDrawable drawable;

    public PayAnimationRunnable(AnimatedScreen animatedScreen, AnimationDrawable animationDrawable) {
        this.view = animatedScreen;
        this.drawable = animationDrawable;
    }

    @Override
    public final void run() {
        this.drawable.start();
    }
}
