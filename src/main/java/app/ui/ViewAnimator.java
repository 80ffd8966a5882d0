/*
 * Static wrappers over View.animate(). Each call fetches the view's single ViewPropertyAnimator,
 * so settings made through separate calls build up on the same animator.
 */
package app.ui;

import android.view.View;
import android.view.animation.Interpolator;

class ViewAnimator {
	public static void setDuration2(View view, long l) {
		view.animate().setDuration(l);
	}

	public static void setAlpha(View view, float f) {
		view.animate().alpha(f);
	}

	public static void setTranslationY(View view, float f) {
		view.animate().translationY(f);
	}

	public static long getDuration2(View view) {
		return view.animate().getDuration();
	}

	public static void setInterpolator2(View view, Interpolator interpolator) {
		view.animate().setInterpolator(interpolator);
	}

	public static void setStartDelay2(View view, long l) {
		view.animate().setStartDelay(l);
	}

	public static void cancel2(View view) {
		view.animate().cancel();
	}

	/**
	 * Starts at once instead of on the next frame, so duration, delay and interpolator should be
	 * set first.
	 */
	public static void start2(View view) {
		view.animate().start();
	}

	public static void setListener2(View view, final ViewCallback viewCallback) {
		if (viewCallback != null) {
			// A non-null callback is wrapped together with its view in ViewAnimatorListener; null
			// clears the listener.
			view.animate().setListener(new ViewAnimatorListener(viewCallback, view));
		} else {
			view.animate().setListener(null);
		}
	}
}
