/*
 * Animation listener that acts only on start: it loads the profilewelcomefly one-shot frame
 * animation, posts it to start on the owner's image view, and schedules a hide runnable and then a
 * show runnable, each delayed by the animation's total duration.
 */
package app.ui;

import android.graphics.drawable.AnimationDrawable;

import com.talvarel.bima.tablet.R;

final class WelcomeFlyListener implements AnimBase.AnimationListener {
    WelcomeFlyListener(BaseAnimActivity activity) {
        owner = activity;
    }

    final BaseAnimActivity owner;

    @Override
    public final void onAnimationEnd(AnimBase animBase) {
    }

    @Override
    public final void onAnimationCancel(AnimBase animBase) {
    }

    @Override
    public final void onAnimationStart(AnimBase animBase) {
        AnimationDrawable animationDrawable = BaseAnimActivity.loadOneShotFrames(owner, "profilewelcomefly", R.drawable.profilewelcomefly);
        owner.getImageView().post(new AnimationStarter3(this, animationDrawable));
        WelcomeHideRunnable welcomeHideRunnable = new WelcomeHideRunnable(this);
        // Both runnables get the same delay and are posted on the same view in this order, so the
        // hide one runs before the show one.
        owner.getImageView().postDelayed(welcomeHideRunnable, BaseAnimActivity.getAnimationDuration(animationDrawable));
        WelcomeShowRunnable welcomeShowRunnable = new WelcomeShowRunnable(this);
        owner.getImageView().postDelayed(welcomeShowRunnable, BaseAnimActivity.getAnimationDuration(animationDrawable));
    }

    @Override
    public final void onAnimationRepeat(AnimBase animBase) {
    }
}
