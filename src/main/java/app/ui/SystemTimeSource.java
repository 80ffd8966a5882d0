/*
 * Backs TimeSource with the device clocks: wall time that can jump when the clock is set, a
 * monotonic nanosecond counter, and milliseconds since boot.
 */
package app.ui;

import android.os.SystemClock;

/** The device clocks. */
public final class SystemTimeSource implements TimeSource {
    @Override
    public long getWallTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public long getNanoTime() {
        return System.nanoTime();
    }

    @Override
    public long getElapsedMillis() {
        return SystemClock.elapsedRealtime();
    }
}
