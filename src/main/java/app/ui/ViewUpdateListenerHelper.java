/*
 * Sets the update listener on the view's ViewPropertyAnimator, wrapping a non-null
 * ViewUpdateListener together with the view, or clears it when given null.
 */
package app.ui;

import android.view.View;

class ViewUpdateListenerHelper {
    public static void setUpdateListener2(View view, ViewUpdateListener viewUpdateListener) {
        AnimationUpdateListener listener = null;
        if (viewUpdateListener != null) {
            listener = new AnimationUpdateListener(viewUpdateListener, view);
        }
        view.animate().setUpdateListener(listener);
    }
}
