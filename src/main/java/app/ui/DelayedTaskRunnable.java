/*
 * Runs a DelayedTask only if it is still scheduled, shown by a nonzero lastRunTime, and still
 * active. lastRunTime is cleared first, so a run counts once.
 */
package app.ui;

/** Runs a DelayedTask when its delay is up, unless it was stopped. */
final class DelayedTaskRunnable implements Runnable {
    private final DelayedTask task;

    DelayedTaskRunnable(DelayedTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        boolean due = task.lastRunTime != 0L;
        task.lastRunTime = 0L;
        if (due && task.active) {
            task.onRun();
        }
    }
}
