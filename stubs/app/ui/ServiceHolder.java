package app.ui;

import android.os.Handler;
import android.os.Looper;

/**
 * Measurement component held by MeasurementContext (analytics is a service not to be had here: a
 * plain stand-in): tracks the app session across activity pauses and resumes; a session ends when
 * its time is up or after an hour without activity.
 */
public class ServiceHolder {
    final Dependencies dependencies;
    final Handler handler = new Handler(Looper.getMainLooper());
    final SerializableTime sessionTask;
    final SerializableTime inactivityTask;
    final Runnable pollRunnable;
    long resumedAt;

    public ServiceHolder(android.content.Context context) {
        this.dependencies = new Dependencies(context);
        Runnable endSession = new Runnable() {
            @Override
            public void run() {
                getConfig().sessionState.setActive(false);
            }
        };
        this.sessionTask = new SerializableTime(dependencies, endSession);
        this.inactivityTask = new SerializableTime(dependencies, endSession);
        this.pollRunnable = new Runnable() {
            @Override
            public void run() {
                getConfig().sessionState.refresh();
            }
        };
    }

    /** Stops the pending session checks. */
    synchronized void stopTimers() {
        handler.removeCallbacks(pollRunnable);
    }

    /** Stores when the session was last active. */
    void resetTimers() {
        getConfig().resumeTimestamp.set(getClock().getWallTimeMillis());
    }

    Dependencies getLogHolder() {
        return dependencies;
    }

    PersistedConfig getConfig() {
        return dependencies.config;
    }

    TimeSource getClock() {
        return dependencies.clock;
    }
}
