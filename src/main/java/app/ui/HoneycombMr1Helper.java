/*
 * Static pass-through returning the event's value for one axis.
 */
package app.ui;

import android.view.MotionEvent;

/** Level 12 axis values of MotionEventCompat, on the framework MotionEvent. */
final class HoneycombMr1Helper {
    static float getAxisValue(MotionEvent event, int axis) {
        return event.getAxisValue(axis);
    }
}
