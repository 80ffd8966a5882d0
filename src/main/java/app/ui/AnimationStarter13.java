/*
 * Runnable that starts a frame animation when it runs, so the start can be posted to run later
 * rather than called at once.
 */
package app.ui;

import android.graphics.drawable.AnimationDrawable;

final class AnimationStarter13 implements Runnable {

    private AnimationDrawable drawable;
    private SpecialPackageActivity view;

    AnimationStarter13(SpecialPackageActivity view, AnimationDrawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        this.drawable.start();
    }
}
