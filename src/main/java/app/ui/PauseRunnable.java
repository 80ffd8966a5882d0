/*
 * Handles an activity pause for a ServiceHolder: it cancels both pending timeout tasks, adds the
 * time since the last resume to the persisted active time, and records the pause wall time. If the
 * session is not active, it then posts the holder's poll runnable one second later. It pairs with
 * ResumeRunnable, which sets the holder's resumedAt read here.
 */
package app.ui;

final class PauseRunnable implements Runnable {
    final ServiceHolder pauseOwner;
    final long pausedAt;

    PauseRunnable(ServiceHolder owner, long pausedAt) {
        this.pauseOwner = owner;
        this.pausedAt = pausedAt;
    }

    @Override
    public final void run() {
        ServiceHolder holder = this.pauseOwner;
        long paused = this.pausedAt;
        holder.stopTimers();
        holder.resetTimers();

        // Zeroing lastRunTime and removing each task's callback stops both the session and
        // inactivity timers from firing while paused.
        holder.sessionTask.lastRunTime = 0L;
        holder.sessionTask.getHandler().removeCallbacks(holder.sessionTask.task);
        holder.inactivityTask.lastRunTime = 0L;
        holder.inactivityTask.getHandler().removeCallbacks(holder.inactivityTask.task);

        holder.getLogHolder().logger.log("Activity paused, time", paused);
        final long resume = holder.resumedAt;
        // resumedAt of 0 means no resume was recorded, so nothing is added; otherwise resumed at
        // 10000, paused at 25000 with 40000 stored gives 55000.
        if (resume != 0L) {
            // active and resumeSw are the same Stopwatch; update refreshes elapsed before the new
            // total is written back.
            PersistedConfig.Stopwatch active = holder.getConfig().activeTime;
            PersistedConfig.Stopwatch resumeSw = holder.getConfig().activeTime;
            resumeSw.update();
            active.set(resumeSw.elapsed + (paused - resume));
        }

        holder.getConfig().pauseTimestamp.set(holder.getClock().getWallTimeMillis());
        // The session state is refreshed and tested while holding the holder's lock.
        synchronized (holder) {
            PersistedConfig.SessionState state = holder.getConfig().sessionState;
            state.refresh();
            if (!state.active) {
                holder.handler.postDelayed(holder.pollRunnable, 1000L);
            }
        }
    }
}
