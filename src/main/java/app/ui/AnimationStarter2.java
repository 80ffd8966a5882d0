package app.ui;

import android.graphics.drawable.AnimationDrawable;

import com.talvarel.bima.tablet.Main;

/**
 * Starts the drawable when run; the activity reference is kept alongside it.
 */
final class AnimationStarter2 implements Runnable {
    private BaseAnimActivity activity;
    private AnimationDrawable drawable;

    AnimationStarter2(Main main, AnimationDrawable animationDrawable) {
        this.activity = main;
        this.drawable = animationDrawable;
    }

    @Override
    public final void run() {
        this.drawable.start();
    }
}
