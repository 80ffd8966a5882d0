package app.ui;

import android.util.Log;

/**
 * Hides content, then queues the banner loop animation and reports code ONE.
 */
final class BannerLoopTask implements Runnable {
    private BannerAnimationTask task;

    BannerLoopTask(BannerAnimationTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // hideContent runs before the loop frames are loaded and posted.
        this.task.activity.hideContent();
        BaseAnimActivity animActivity = this.task.activity;
        String className = animActivity.getClass().getName();
        if (AppConfig.animationsEnabled) {
            Log.i(className, "startAnimBannerLoop");
        }
        // Loaded with false as the last argument, whereas the end of the banner animation loads
        // with true.
        animActivity.getImageView().post(new AnimationStarter5(animActivity, animActivity.loadFrames("profilebannerloop",
                2131034145, 0, false)));
        if (this.task.activity.actionHandler != null) {
            this.task.activity.actionHandler.handleCode(ActionHandler.ActionCodes.ONE);
        }
    }
}
