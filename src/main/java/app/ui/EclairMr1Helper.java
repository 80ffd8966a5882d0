/*
 * Static pass-through returning how many pointers the event carries.
 */
package app.ui;

import android.view.MotionEvent;

/** Level 5 pointer count of MotionEventCompat, on the framework MotionEvent. */
final class EclairMr1Helper {
    static int getPointerCount(MotionEvent event) {
        return event.getPointerCount();
    }
}
