/*
 * Handles an activity resume for a ServiceHolder: it cancels both timeout tasks and stores the
 * resume time for PauseRunnable. It then decides whether a fresh session starts. Finally it
 * schedules either the session-limit task or the inactivity task for the time still remaining.
 */
package app.ui;

final class ResumeRunnable implements Runnable {
    final ServiceHolder pauseOwner;
    final long resumedAt;

    ResumeRunnable(ServiceHolder owner, long resumedAt) {
        this.pauseOwner = owner;
        this.resumedAt = resumedAt;
    }

    @Override
    public final void run() {
        ServiceHolder holder = this.pauseOwner;
        long whenTimestamp = this.resumedAt;
        holder.stopTimers();
        holder.resetTimers();
        holder.sessionTask.lastRunTime = 0L;
        holder.sessionTask.getHandler().removeCallbacks(holder.sessionTask.task);

        holder.inactivityTask.lastRunTime = 0L;
        holder.inactivityTask.getHandler().removeCallbacks(holder.inactivityTask.task);

        holder.getLogHolder().logger.log("Activity resumed, time", whenTimestamp);
        // PauseRunnable reads this at the next pause to add the active interval.
        holder.resumedAt = whenTimestamp;
        long currentTime = holder.getClock().getWallTimeMillis();
        PersistedConfig.Stopwatch resumeTimestamp = holder.getConfig().resumeTimestamp;
        resumeTimestamp.update();
        // Current wall time minus the stored resumeTimestamp value; with now 100000 and 20000
        // stored this is 80000, and if the stored pause time is 50000, 80000 > 50000 marks the
        // session active and zeroes the active time.
        long resumeTs = currentTime - resumeTimestamp.elapsed;
        PersistedConfig.Stopwatch pauseTimestamp = holder.getConfig().pauseTimestamp;
        pauseTimestamp.update();
        if (resumeTs > pauseTimestamp.elapsed) {
            holder.getConfig().sessionState.setActive(true);
            holder.getConfig().activeTime.set(0L);
        }
        PersistedConfig.SessionState sessionState = holder.getConfig().sessionState;
        sessionState.refresh();
        // Active: the session task fires after limit minus active time, so a limit of 600000 with
        // 450000 active waits 150000; past the limit, max clamps to 0 and it fires at once.
        if (sessionState.active) {
            SerializableTime task = holder.sessionTask;
            PersistedConfig.Stopwatch sessionLimit = holder.getConfig().sessionLimit;
            sessionLimit.update();
            long limit = sessionLimit.elapsed;
            PersistedConfig.Stopwatch activeTime = holder.getConfig().activeTime;
            activeTime.update();
            task.schedule(Math.max(0L, limit - activeTime.elapsed));
        } else {
            SerializableTime task2 = holder.inactivityTask;
            PersistedConfig.Stopwatch activeTime2 = holder.getConfig().activeTime;
            activeTime2.update();
            // Inactive: the inactivity task waits 3600000 ms, one hour, minus the active time,
            // also clamped at 0.
            task2.schedule(Math.max(0L, 3600000L - activeTime2.elapsed));
        }
    }
}
