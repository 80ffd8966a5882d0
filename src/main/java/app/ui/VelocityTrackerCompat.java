/*
 * Returns a VelocityTracker's X or Y velocity through a strategy chosen once by platform version.
 * Below API 11, LegacyImpl ignores the pointer index and reads the tracker's overall velocity.
 * From API 11, HoneycombImpl passes the index through to VelocityTrackerHelper. Both public
 * methods delegate to the one shared implementation field.
 */
package app.ui;

import android.os.Build;
import android.view.VelocityTracker;

public final class VelocityTrackerCompat {
    /**
     * Set once in the static initializer before either public method can run.
     */
    static VelocityStrategy implementation;

    public static float getXVelocity(VelocityTracker velocitytracker, int i) {
        return implementation.getXVelocity(velocitytracker, i);
    }

    public static float getYVelocity(VelocityTracker velocitytracker, int i) {
        return implementation.getYVelocity(velocitytracker, i);
    }

    static {
        // SDK 11 is the first version for which the pointer-aware helper is used.
        if (android.os.Build.VERSION.SDK_INT >= 11)
            implementation = new HoneycombImpl();
        else
            implementation = new LegacyImpl();
    }

    static interface VelocityStrategy {

        float getXVelocity(VelocityTracker velocitytracker, int i);

        float getYVelocity(VelocityTracker velocitytracker, int i);
    }


    static class LegacyImpl implements VelocityStrategy {

        /**
         * The pointer index i is ignored; only the tracker's single velocity is returned.
         */
        @Override
        public float getXVelocity(VelocityTracker velocitytracker, int i) {
            return velocitytracker.getXVelocity();
        }

        @Override
        public float getYVelocity(VelocityTracker velocitytracker, int i) {
            return velocitytracker.getYVelocity();
        }

        LegacyImpl() {
        }
    }


    static class HoneycombImpl implements VelocityStrategy {

        @Override
        public float getXVelocity(VelocityTracker velocitytracker, int i) {
            // The pointer index i is passed on unchanged to VelocityTrackerHelper.
            return VelocityTrackerHelper.getXVelocity(velocitytracker, i);
        }

        @Override
        public float getYVelocity(VelocityTracker velocitytracker, int i) {
            return VelocityTrackerHelper.getYVelocity(velocitytracker, i);
        }

        HoneycombImpl() {
        }
    }
}
