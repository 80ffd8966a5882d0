/*
 * Each run wraps the held AnimationStartRunnable in a fresh BannerLoopTask and runs it at once on
 * the same thread.
 */
package app.ui;

final class CallbackRunnable implements Runnable {
    private AnimationStartRunnable holder;

    CallbackRunnable(AnimationStartRunnable holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        new BannerLoopTask(this.holder).run();
    }
}
