/*
 * Wraps a platform scroller behind one API that works across Android versions. The constructor
 * picks a ScrollerImpl by SDK level and asks it to create the scroller, which is held as a plain
 * Object. Each instance method then passes that object back to the same impl, which treats it as
 * the type it created, so impl and scroller must always come from one construction.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class ScrollerCompat {
    /**
     * Passes a null interpolator, which ScrollerLegacy turns into the one-argument Scroller
     * constructor.
     */
    public static ScrollerCompat create(Context context) {
        return create(context, null);
    }

    /**
     * Reads Build.VERSION.SDK_INT at each call, so the impl matches the device running the code.
     */
    public static ScrollerCompat create(Context context, Interpolator interpolator) {
        return new ScrollerCompat(Build.VERSION.SDK_INT, context, interpolator);
    }

    /**
     * Stateless strategy chosen in the constructor; all scroll state lives in the scroller object.
     */
    ScrollerImpl impl;
    /**
     * Opaque scroller made by impl.createScroller; only impl knows its real type, so it must not
     * be handed to a different ScrollerImpl.
     */
    Object scroller;

    /**
     * Backs everything with android.widget.Scroller, which has no overscroll, so velocity and
     * spring-back are stubbed.
     */
    static class ScrollerLegacy implements ScrollerImpl {
        ScrollerLegacy() {
        }

        @Override
        public Object createScroller(Context context, Interpolator interpolator) {
            // A null interpolator falls back to the one-argument constructor instead of passing
            // null through.
            if (interpolator != null) {
                return new Scroller(context, interpolator);
            }
            return new Scroller(context);
        }

        @Override
        public boolean isFinished(Object obj) {
            return ((Scroller) obj).isFinished();
        }

        @Override
        public int getCurrX(Object obj) {
            return ((Scroller) obj).getCurrX();
        }

        @Override
        public int getCurrY(Object obj) {
            return ((Scroller) obj).getCurrY();
        }

        @Override
        public float getCurrVelocity(Object obj) {
            // Always zero here; callers get no velocity below SDK 9.
            return 0.0f;
        }

        @Override
        public boolean computeScrollOffset(Object obj) {
            return ((Scroller) obj).computeScrollOffset();
        }

        @Override
        public void startScroll(Object obj, int i, int i2, int i3, int i4) {
            ((Scroller) obj).startScroll(i, i2, i3, i4);
        }

        @Override
        public void fling(Object obj, int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
            ((Scroller) obj).fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }

        /**
         * The last two arguments are discarded, so an overscroll fling runs as a plain bounded
         * fling.
         */
        @Override
        public void fling(Object obj, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10) {
            ((Scroller) obj).fling(i, i2, i3, i4, i5, i6, i7, i8);
        }

        @Override
        public void abortAnimation(Object obj) {
            ((Scroller) obj).abortAnimation();
        }

        @Override
        public int getFinalY(Object obj) {
            return ((Scroller) obj).getFinalY();
        }

        /**
         * Returns false without touching the scroller.
         */
        @Override
        public boolean springBack(Object obj, int i, int i2, int i3, int i4, int i5, int i6) {
            return false;
        }
    }

    /**
     * Selected for SDK 9 through 13 and inherited by ScrollerIcs; delegates each call to
     * OverScrollerHelper, which creates and drives the scroller object.
     */
    static class ScrollerHoneycomb implements ScrollerImpl {
        ScrollerHoneycomb() {
        }

        @Override
        public Object createScroller(Context context, Interpolator interpolator) {
            return OverScrollerHelper.createScroller(context, interpolator);
        }

        @Override
        public boolean isFinished(Object obj) {
            return OverScrollerHelper.isFinished2(obj);
        }

        @Override
        public int getCurrX(Object obj) {
            return OverScrollerHelper.getCurrX2(obj);
        }

        @Override
        public int getCurrY(Object obj) {
            return OverScrollerHelper.getCurrY2(obj);
        }

        @Override
        public float getCurrVelocity(Object obj) {
            // Zero here; ScrollerIcs, the only shown subclass, overrides this for SDK 14 and
            // above.
            return 0.0f;
        }

        @Override
        public boolean computeScrollOffset(Object obj) {
            return OverScrollerHelper.computeScrollOffset2(obj);
        }

        @Override
        public void startScroll(Object obj, int i, int i2, int i3, int i4) {
            OverScrollerHelper.startScroll2(obj, i, i2, i3, i4);
        }

        @Override
        public void fling(Object obj, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
            OverScrollerHelper.fling2(obj, i, i2, i3, i4, i5, i6, i7, i8);
        }

        /**
         * Unlike the legacy impl, the two extra arguments reach
         * OverScrollerHelper.flingWithOverscroll.
         */
        @Override
        public void fling(Object obj, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10) {
            OverScrollerHelper.flingWithOverscroll(obj, i, i2, i3, i4, i5, i6, i7, i8, i9, i10);
        }

        @Override
        public void abortAnimation(Object obj) {
            OverScrollerHelper.abortAnimation2(obj);
        }

        @Override
        public int getFinalY(Object obj) {
            return OverScrollerHelper.getFinalY2(obj);
        }

        @Override
        public boolean springBack(Object obj, int i, int i2, int i3, int i4, int i5, int i6) {
            return OverScrollerHelper.springBack2(obj, i, i2, i3, i4, i5, i6);
        }
    }

    /**
     * Same as ScrollerHoneycomb except that velocity comes from ScrollerVelocityHelper; picked for
     * SDK 14 and above.
     */
    static class ScrollerIcs extends ScrollerHoneycomb {
        ScrollerIcs() {
        }

        @Override
        public float getCurrVelocity(Object obj) {
            return ScrollerVelocityHelper.getCurrentVelocity(obj);
        }
    }

    /**
     * Every method takes the object returned by this impl's own createScroller.
     */
    interface ScrollerImpl {
        boolean computeScrollOffset(Object obj);

        Object createScroller(Context context, Interpolator interpolator);

        void abortAnimation(Object obj);

        void fling(Object obj, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8);

        /**
         * Eleven-argument form: the eight fling values plus two trailing ints that the Honeycomb
         * path forwards and the legacy path drops.
         */
        void fling(Object obj, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10);

        float getCurrVelocity(Object obj);

        int getCurrX(Object obj);

        int getCurrY(Object obj);

        int getFinalY(Object obj);

        boolean isFinished(Object obj);

        boolean springBack(Object obj, int i, int i2, int i3, int i4, int i5, int i6);

        void startScroll(Object obj, int i, int i2, int i3, int i4);
    }

    /**
     * For example, SDK 21 gives ScrollerIcs, SDK 10 gives ScrollerHoneycomb and SDK 8 gives
     * ScrollerLegacy; the checks run from the highest level down so each level matches once.
     */
    private ScrollerCompat(int i, Context context, Interpolator interpolator) {
        // Pick the implementation for the running platform version.
        if (i >= 14) {
            this.impl = new ScrollerIcs();
        } else if (i >= 9) {
            this.impl = new ScrollerHoneycomb();
        } else {
            this.impl = new ScrollerLegacy();
        }
        // Created after impl is set, since the impl decides which scroller class is built.
        this.scroller = this.impl.createScroller(context, interpolator);
    }

    public final boolean isFinished() {
        return this.impl.isFinished(this.scroller);
    }

    public final int getCurrX() {
        return this.impl.getCurrX(this.scroller);
    }

    public final int getCurrY() {
        return this.impl.getCurrY(this.scroller);
    }

    public final int getFinalY() {
        return this.impl.getFinalY(this.scroller);
    }

    /**
     * Returns 0 below SDK 14, where the chosen impl does not report velocity.
     */
    public final float getCurrVelocity() {
        return this.impl.getCurrVelocity(this.scroller);
    }

    public final boolean computeScrollOffset() {
        return this.impl.computeScrollOffset(this.scroller);
    }

    public final void startScroll(int i, int i2, int i3, int i4) {
        this.impl.startScroll(this.scroller, i, i2, i3, i4);
    }

    public final void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        this.impl.fling(this.scroller, startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    /**
     * Overscroll-aware fling; below SDK 9 the last two values are ignored.
     */
    public final void fling(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10) {
        this.impl.fling(this.scroller, i, i2, i3, i4, i5, i6, i7, i8, i9, i10);
    }

    /**
     * Has an effect only from SDK 9; below that it returns false without moving anything.
     */
    public final boolean springBack(int startX, int startY, int minX, int maxX, int minY, int maxY) {
        return this.impl.springBack(this.scroller, startX, startY, minX, maxX, minY, maxY);
    }

    public final void abortAnimation() {
        this.impl.abortAnimation(this.scroller);
    }
}
