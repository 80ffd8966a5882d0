/*
 * Adapter for AnimBase listeners that ignores start, cancel and repeat, and passes only the end of
 * an animation on to onEvent.
 */
package app.ui;

/** An AnimBase listener that acts once, when its animation ends (ResetListener). */
abstract class BaseAnimatorListener implements AnimBase.AnimationListener {
    abstract void onEvent(AnimBase animator);

    @Override
    public void onAnimationEnd(AnimBase animation) {
        onEvent(animation);
    }

    @Override
    public void onAnimationStart(AnimBase animation) {
    }

    @Override
    public void onAnimationCancel(AnimBase animation) {
    }

    @Override
    public void onAnimationRepeat(AnimBase animation) {
    }
}
