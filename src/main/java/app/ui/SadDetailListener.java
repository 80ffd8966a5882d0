/*
 * Chains two animations: the listener only acts when the detail's slide-in ends, and then starts
 * the owner's sad loop, so the loop never begins while the slide is still running; start, cancel
 * and repeat are ignored.
 */
package app.ui;

/**
 * When the slide-in of the profile detail ends, starts the sad status loop animation; the other
 * callbacks do nothing.
 */
final class SadDetailListener implements AnimBase.AnimationListener {
    final BaseAnimActivity owner;

    SadDetailListener(BaseAnimActivity activity) {
        owner = activity;
    }

    @Override
    public final void onAnimationStart(AnimBase animBase) {
    }

    @Override
    public final void onAnimationEnd(AnimBase animBase) {
        owner.startSadLoopAnim();
    }

    @Override
    public final void onAnimationCancel(AnimBase animBase) {
    }

    @Override
    public final void onAnimationRepeat(AnimBase animBase) {
    }
}
