/*
 * Static wrappers that create an OverScroller and forward calls to it, while callers hold it only
 * as an Object. Each method casts its argument back to OverScroller, so passing any other object
 * throws ClassCastException. A typical sequence is createScroller once, then startScroll2 or a
 * fling, then computeScrollOffset2 and the getCurr methods on each frame until isFinished2 returns
 * true.
 */
package app.ui;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

class OverScrollerHelper {

	public static Object createScroller(Context context,
			Interpolator interpolator) {
		// A null interpolator falls back to the OverScroller's own default.
		if (interpolator != null) {
			return new OverScroller(context, interpolator);
		} else {
			return new OverScroller(context);
		}
	}

	public static boolean isFinished2(Object scroller) {
		OverScroller s = (OverScroller) scroller;
		return s.isFinished();
	}

	public static int getCurrX2(Object scroller) {
		OverScroller s = (OverScroller) scroller;
		return s.getCurrX();
	}

	public static int getCurrY2(Object scroller) {
		OverScroller s = (OverScroller) scroller;
		return s.getCurrY();
	}

	/**
	 * Returns true while the animation is still running, and advances the position that getCurrX2
	 * and getCurrY2 then return.
	 */
	public static boolean computeScrollOffset2(Object scroller) {
		OverScroller s = (OverScroller) scroller;
		return s.computeScrollOffset();
	}

	public static void startScroll2(Object scroller, int startX, int startY,
			int dx, int dy) {
		OverScroller s = (OverScroller) scroller;
		s.startScroll(startX, startY, dx, dy);
	}

	public static void fling2(Object scroller, int startX, int startY,
			int velocityX, int velocityY, int minX, int maxX, int minY,
			int maxY) {
		OverScroller s = (OverScroller) scroller;
		s.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
	}

	/**
	 * overX and overY set how far the fling may pass the min and max bounds before springing back.
	 */
	public static void flingWithOverscroll(Object scroller, int startX,
			int startY, int velocityX, int velocityY, int minX, int maxX,
			int minY, int maxY, int overX, int overY) {
		OverScroller s = (OverScroller) scroller;
		s.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY,
				overX, overY);
	}

	public static void abortAnimation2(Object scroller) {
		OverScroller s = (OverScroller) scroller;
		s.abortAnimation();
	}

	public static int getFinalY2(Object scroller) {
		OverScroller s = (OverScroller) scroller;
		return s.getFinalY();
	}

	/**
	 * Returns true when the start point lies outside the bounds and a spring-back animation was
	 * started.
	 */
	public static boolean springBack2(Object scroller, int startX, int startY,
			int minX, int maxX, int minY, int maxY) {
		OverScroller s = (OverScroller) scroller;
		return s.springBack(startX, startY, minX, maxX, minY, maxY);
	}
}
