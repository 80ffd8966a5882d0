/*
 * Runnable that starts the login-failed loop animation on the activity held by its
 * AnimationStarter11.
 */
package app.ui;

/**
 * Run when the one-shot login-failed animation has played through: switches Main to the
 * login-failed loop.
 */
final class AnimationLoopTask implements Runnable {
    private final AnimationStarter11 starter;

    AnimationLoopTask(AnimationStarter11 starter) {
        this.starter = starter;
    }

    @Override
    public final void run() {
        BaseAnimActivity.startLoginFailedLoopAnim(starter.activity);
    }
}
