/*
 * Static pass-throughs to MotionEvent's multi-pointer methods. Pointer index and pointer id
 * differ: findPointerIndex maps a stable id to its index in this event, or -1 when that pointer is
 * absent.
 */
package app.ui;

import android.view.MotionEvent;

/** Level 5 pointer lookups of MotionEventCompat, on the framework MotionEvent. */
final class EclairHelper {
    static int findPointerIndex(MotionEvent event, int pointerId) {
        return event.findPointerIndex(pointerId);
    }

    static int getPointerId(MotionEvent event, int pointerIndex) {
        return event.getPointerId(pointerIndex);
    }

    static float getX(MotionEvent event, int pointerIndex) {
        return event.getX(pointerIndex);
    }

    static float getY(MotionEvent event, int pointerIndex) {
        return event.getY(pointerIndex);
    }
}
