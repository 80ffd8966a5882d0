package app.ui;

import android.graphics.drawable.AnimationDrawable;

/**
 * Runnable that starts the given AnimationDrawable, for code that takes a Runnable.
 */
final class AnimationStarter implements Runnable {
    private BaseAnimActivity activity;
    private AnimationDrawable animation;

    AnimationStarter(BaseAnimActivity baseAnimActivity, AnimationDrawable animationDrawable) {
        this.activity = baseAnimActivity;
        this.animation = animationDrawable;
    }

    @Override
    public final void run() {
        this.animation.start();
    }
}
