/*
 * Runnable that starts the given AnimationDrawable when run, so a caller can schedule the start
 * for later instead of starting it directly.
 */
package app.ui;

import android.graphics.drawable.AnimationDrawable;

final class AnimationStarter12 implements Runnable {
    private BaseAnimActivity owner;
    private AnimationDrawable animation;

    AnimationStarter12(BaseAnimActivity owner, AnimationDrawable animationDrawable) {
        this.owner = owner;
        this.animation = animationDrawable;
    }

    @Override
    public final void run() {
        this.animation.start();
    }
}
