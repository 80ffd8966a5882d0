/*
 * Starts the given AnimationDrawable when run, so the start can be posted to a queue and happen
 * later instead of at construction.
 */
package app.ui;

import android.graphics.drawable.AnimationDrawable;

import com.talvarel.bima.tablet.Main;

/**
 * Starts the drawable when run; the activity reference is kept alongside it.
 */
public final class AnimStartRunnable implements Runnable {
    private BaseAnimActivity activity;
    private AnimationDrawable drawable;

    public AnimStartRunnable(Main main, AnimationDrawable animationDrawable) {
        this.activity = main;
        this.drawable = animationDrawable;
    }

    @Override
    public final void run() {
        this.drawable.start();
    }
}
