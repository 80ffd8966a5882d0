/*
 * Timer task that calls the target's refresh with its current value twice and its refresh delay,
 * on the timer thread.
 */
package app.ui;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {

    private RefreshTarget target;

    RefreshTask(RefreshTarget target)
    {
        this.target = target;
    }
    @Override
    public final void run()
    {

        target.refresh(target.currentValue, target.currentValue, target.refreshDelay);
    }
}
