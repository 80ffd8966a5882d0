/*
 * Connects the end of the profile detail slide-in to the owner's normal loop animation. Only
 * onAnimationEnd acts, so a cancelled or repeating slide-in starts nothing.
 */
package app.ui;

/**
 * When the slide-in of the profile detail ends, starts the normal status loop animation; the other
 * callbacks do nothing.
 */
final class NormalDetailListener implements AnimBase.AnimationListener {
    /**
     * The activity whose loop is started. It is set once, in the constructor.
     */
    final BaseAnimActivity owner;

    NormalDetailListener(BaseAnimActivity activity) {
        owner = activity;
    }

    @Override
    public final void onAnimationStart(AnimBase animBase) {
    }

    @Override
    public final void onAnimationEnd(AnimBase animBase) {
        owner.startNormalLoopAnim();
    }

    @Override
    public final void onAnimationCancel(AnimBase animBase) {
    }

    @Override
    public final void onAnimationRepeat(AnimBase animBase) {
    }
}
