/*
 * Supplies three time readings: wall-clock milliseconds, a nanosecond value and elapsed
 * milliseconds.
 */
package app.ui;

public interface TimeSource {
   long getWallTimeMillis();

   long getNanoTime();

   long getElapsedMillis();
}
