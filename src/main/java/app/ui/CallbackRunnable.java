package app.ui;

final class CallbackRunnable implements Runnable {
    private AnimationStartRunnable holder;

    CallbackRunnable(AnimationStartRunnable holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Reads holder.owner.animTarget at run time, not at construction.
        BaseAnimActivity.runAnimation(this.holder.owner.animTarget);
    }
}
