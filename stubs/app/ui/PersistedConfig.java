package app.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * Measurement component held by MeasurementContext (analytics is a service not to be had here: a
 * plain stand-in): the session timings and event counts of this process.
 */
public class PersistedConfig {
    /** Default session length, 30 minutes. */
    static final long SESSION_LIMIT_MILLIS = 1800000L;

    boolean initialized = true;
    final Counts store = new Counts();
    final Stopwatch activeTime = new Stopwatch(0L);
    final Stopwatch resumeTimestamp = new Stopwatch(0L);
    final Stopwatch pauseTimestamp = new Stopwatch(0L);
    final Stopwatch sessionLimit = new Stopwatch(SESSION_LIMIT_MILLIS);
    final SessionState sessionState = new SessionState();

    /** Counts of logged events by name. */
    static final class Counts {
        private final Map<String, Long> counts = new HashMap<>();

        synchronized void increment(String name, long by) {
            Long old = counts.get(name);
            counts.put(name, (old != null ? old : 0L) + by);
        }
    }

    /** A stored time; update() reads it into elapsed. */
    static final class Stopwatch {
        private long value;
        long elapsed;

        Stopwatch(long initial) {
            value = initial;
        }

        synchronized void update() {
            elapsed = value;
        }

        synchronized void set(long newValue) {
            value = newValue;
            elapsed = newValue;
        }
    }

    /** Whether a session is running; refresh() reads it into active. */
    static final class SessionState {
        private boolean value;
        boolean active;

        synchronized void refresh() {
            active = value;
        }

        synchronized void setActive(boolean newValue) {
            value = newValue;
            active = newValue;
        }
    }
}
