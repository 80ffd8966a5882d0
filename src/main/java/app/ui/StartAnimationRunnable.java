/*
 * A Runnable that starts a frame animation. It either starts a drawable handed over by a
 * BaseAnimActivity, or loads the special package loop on a SpecialPackageActivity. In that second
 * case it posts the drawable to the screen's image view through AnimationStarter13, so the start
 * happens on a later turn of the view's message queue.
 */
package app.ui;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import com.talvarel.bima.tablet.R;

public final class StartAnimationRunnable implements Runnable {
    private BaseAnimActivity host;
    private AnimationDrawable animation;

    private SpecialPackageActivity activity;

    StartAnimationRunnable(BaseAnimActivity host, AnimationDrawable animation) {
        this.host = host;
        this.animation = animation;
    }

    public StartAnimationRunnable(SpecialPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Built with a drawable: only starts it. Built with the special package screen: loads and
        // starts that screen's loop.
        if (activity == null) {
            animation.start();
            return;
        }

        final SpecialPackageActivity view = this.activity;

        String tag = view.getClass().getName();
        if(AppFlags.animationsEnabled)
        Log.i(tag, "startAnimPaketSpesialLoop");

        AnimationDrawable drawable = view.showResourceDrawable(R.anim.special_package_loop);

        view.getImageView().post(new AnimationStarter13(view, drawable));
    }

}
