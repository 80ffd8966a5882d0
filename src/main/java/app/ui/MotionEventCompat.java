/*
 * Gives the same access to MotionEvent pointer and axis data across Android versions by picking
 * one implementation at class load from Build.VERSION.SDK_INT. The implementations form an
 * inheritance chain in which each level overrides only what its API level adds. The static methods
 * forward to the chosen instance. Below level 5, only a single pointer with id and index 0 is
 * supported.
 */
package app.ui;

import android.os.Build;
import android.view.MotionEvent;

public final class MotionEventCompat {
    /**
     * Set once in the static initializer and shared by every call.
     */
    static MotionEventVersionImpl impl;

    static {
        if (Build.VERSION.SDK_INT >= 12) {
            impl = new HoneycombMr1Impl();
        } else if (Build.VERSION.SDK_INT >= 9) {
            impl = new EclairMr1Impl();
        } else if (Build.VERSION.SDK_INT >= 5) {
            impl = new EclairImpl();
        } else {
            impl = new BaseMotionEventImpl();
        }
    }

    /**
     * Every method except findPointerIndex takes a pointer index; findPointerIndex maps a pointer
     * id to its index.
     */
    interface MotionEventVersionImpl {
        float getAxisValue(MotionEvent motionEvent, int i);

        int getPointerCount(MotionEvent motionEvent);

        int findPointerIndex(MotionEvent motionEvent, int i);

        int getPointerId(MotionEvent motionEvent, int i);

        float getX(MotionEvent motionEvent, int i);

        float getY(MotionEvent motionEvent, int i);
    }

    /**
     * Used for levels 5 to 8. It overrides neither getPointerCount nor getAxisValue, so those
     * still return 1 and 0.0 from the base class.
     */
    static class EclairImpl extends BaseMotionEventImpl {
        EclairImpl() {
        }

        @Override
        public int findPointerIndex(MotionEvent event, int pointerId) {
            return EclairHelper.findPointerIndex(event, pointerId);
        }

        @Override
        public int getPointerId(MotionEvent event, int pointerIndex) {
            return EclairHelper.getPointerId(event, pointerIndex);
        }

        @Override
        public float getX(MotionEvent event, int pointerIndex) {
            return EclairHelper.getX(event, pointerIndex);
        }

        @Override
        public float getY(MotionEvent event, int pointerIndex) {
            return EclairHelper.getY(event, pointerIndex);
        }
    }

    /**
     * Used for levels 9 to 11 and reports the real pointer count; getAxisValue still returns 0.0.
     */
    static class EclairMr1Impl extends EclairImpl {
        EclairMr1Impl() {
        }

        @Override
        public int getPointerCount(MotionEvent event) {
            return EclairMr1Helper.getPointerCount(event);
        }
    }

    /**
     * Used from level 12 on, the only level that reads real axis values.
     */
    static class HoneycombMr1Impl extends EclairMr1Impl {
        HoneycombMr1Impl() {
        }

        @Override
        public float getAxisValue(MotionEvent event, int axis) {
            return HoneycombMr1Helper.getAxisValue(event, axis);
        }
    }

    /**
     * Keeps the low 8 bits and drops the pointer index; an action of 0x0105 gives 5.
     */
    public static int getActionMasked(MotionEvent event) {
        return event.getAction() & 255;
    }

    /**
     * Takes bits 8 to 15, so the same 0x0105 gives pointer index 1.
     */
    public static int getActionIndex(MotionEvent event) {
        return (event.getAction() >> 8) & 255;
    }

    public static int findPointerIndex(MotionEvent event, int pointerId) {
        return impl.findPointerIndex(event, pointerId);
    }

    public static int getPointerId(MotionEvent event, int pointerIndex) {
        return impl.getPointerId(event, pointerIndex);
    }

    public static float getX(MotionEvent event, int pointerIndex) {
        return impl.getX(event, pointerIndex);
    }

    public static float getY(MotionEvent event, int pointerIndex) {
        return impl.getY(event, pointerIndex);
    }

    public static int getPointerCount(MotionEvent event) {
        return impl.getPointerCount(event);
    }

    public static float getAxisValue(MotionEvent event, int axis) {
        return impl.getAxisValue(event, axis);
    }

    static class BaseMotionEventImpl implements MotionEventVersionImpl {
        BaseMotionEventImpl() {
        }

        @Override
        public int findPointerIndex(MotionEvent event, int pointerId) {
            // With one pointer, only id 0 maps to index 0; any other id gives -1 instead of
            // throwing.
            return pointerId == 0 ? 0 : -1;
        }

        @Override
        public int getPointerId(MotionEvent event, int pointerIndex) {
            if (pointerIndex == 0) {
                return 0;
            }
            // Any index other than 0 throws here, unlike findPointerIndex.
            throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
        }

        @Override
        public float getX(MotionEvent event, int pointerIndex) {
            if (pointerIndex == 0) {
                return event.getX();
            }
            throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
        }

        @Override
        public float getY(MotionEvent event, int pointerIndex) {
            if (pointerIndex == 0) {
                return event.getY();
            }
            throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
        }

        @Override
        public int getPointerCount(MotionEvent event) {
            return 1;
        }

        @Override
        public float getAxisValue(MotionEvent event, int axis) {
            // No axis data is available, so every axis reads as 0.0.
            return 0.0f;
        }
    }
}
