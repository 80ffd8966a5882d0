/*
 * Runnable that starts the given AnimationDrawable when it runs. The controller reference is
 * stored but not read here.
 */
package app.ui;

import android.graphics.drawable.AnimationDrawable;

final class AnimationStartRunnable2
    implements Runnable {

    private BaseAnimActivity controller;
    private AnimationDrawable drawable;

    AnimationStartRunnable2(BaseAnimActivity controller, AnimationDrawable drawable) {
        this.controller = controller;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        AnimationDrawable drawable = this.drawable;

        // With a null drawable, run does nothing.
        if (drawable != null) {
            drawable.start();
        }
    }
}
