package app.ui;

import android.graphics.drawable.AnimationDrawable;

final class StartAnimationRunnable implements Runnable {
    private BaseAnimActivity host;
    private AnimationDrawable animation;

    StartAnimationRunnable(BaseAnimActivity host, AnimationDrawable animation) {
        this.host = host;
        this.animation = animation;
    }

    @Override
    public final void run() {
        animation.start();
    }
}
