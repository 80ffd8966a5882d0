/*
 * Runs one step of the banner sequence: hides the activity's content, loads the looping banner
 * frames, posts an AnimationStarter8 to the image view to start them, and reports code ONE to
 * animTarget when one is set. The log line is written only while AppConfig.animationsEnabled is
 * true.
 */
package app.ui;

import android.util.Log;
import com.talvarel.bima.tablet.R;

final class BannerLoopTask implements Runnable {
    private AnimationStartRunnable task;

    BannerLoopTask(AnimationStartRunnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.owner.activity.hideContent();
        BaseAnimActivity animActivity = this.task.owner.activity;
        String className = animActivity.getClass().getName();
        if (AppConfig.animationsEnabled) {
            Log.i(className, "startAnimBannerLoop");
        }
        animActivity.getImageView().post(new AnimationStarter8(animActivity, animActivity.loadFrames("profilebannerloop",
                R.anim.profile_banner_loop, 0, false)));
        if (this.task.owner.activity.animTarget != null) {
            this.task.owner.activity.animTarget.handleCode(ActionCode.ActionCodes.ONE);
        }
    }
}
