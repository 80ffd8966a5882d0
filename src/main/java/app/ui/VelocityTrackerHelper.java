/*
 * Static pass-throughs that read a VelocityTracker's X or Y velocity for one pointer id;
 * computeCurrentVelocity must be called on the tracker first.
 */
package app.ui;

import android.view.VelocityTracker;

class VelocityTrackerHelper {
	
	public static float getXVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getXVelocity(pointerId);
    }

    public static float getYVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getYVelocity(pointerId);
    }
	
}
