/*
 * Wraps an AnimationDrawable in a Runnable so its start can be deferred, for example by posting it
 * to a view; run only calls start on the drawable.
 */
package app.ui;

import android.graphics.drawable.AnimationDrawable;

final class LoopAnimationRunner implements Runnable {
    private AnimatedScreen view;
    private AnimationDrawable drawable;

    LoopAnimationRunner(AnimatedScreen animatedScreen, AnimationDrawable animationDrawable) {
        this.view = animatedScreen;
        this.drawable = animationDrawable;
    }

    @Override
    public final void run() {
        this.drawable.start();
    }
}
