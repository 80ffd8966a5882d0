/*
 * Chains frame animations on an AnimHost as a tracked animation starts and ends. At start it loads
 * the standby frames and posts a starter to the host's image view. At end it loads the banner
 * frames, posts an AnimationStartRunnable with them, and reports code TWO to animTarget when one
 * is set.
 */
package app.ui;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import com.talvarel.bima.tablet.R;

public final class BannerAnimationListener implements AnimBase.AnimationListener {
    AnimHost activity;
    
    public BannerAnimationListener(AnimHost activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onAnimationStart(AnimBase animation) {
        AnimationDrawable drawable = BaseAnimActivity.loadAnimation(this.activity, "profilestandby", R.anim.profile_standby);
        // Posting defers the start until the image view's message queue reaches it, after the
        // current callback returns.
        this.activity.getImageView().post(new AnimationStarter6(this, drawable));
    }

    @Override
    public final void onAnimationRepeat(AnimBase animation) {
    }

    @Override
    public final void onAnimationEnd(AnimBase animation) {
        AnimHost host = this.activity;
        String className = host.getClass().getName();
        if (AppConfig.animationsEnabled) {
            Log.i(className, "startAnimMoveLittleUpAfterLoop");
        }
        AnimationDrawable drawable = host.loadFrames("profilebanner",
                R.anim.profile_banner, 0, true);
        host.getImageView().post(new AnimationStartRunnable(this, drawable));
        if (this.activity.animTarget != null) {
            this.activity.animTarget.handleCode(ActionCode.ActionCodes.TWO);
        }
    }

    @Override
    public final void onAnimationCancel(AnimBase animation) {
    }
}
