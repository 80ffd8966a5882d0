/*
 * Sets an AnimatorCallbacks that wraps the callback and the view as the listener of the view's
 * ViewPropertyAnimator, or removes the listener when the callback is null.
 */
package app.ui;

import android.view.View;

class ViewAnimHelper {

    public static void setAnimListener(final View view, final ViewCallback listener) {
        if (listener != null)
            view.animate().setListener(new AnimatorCallbacks(listener, view));
        else
            view.animate().setListener(null);
    }

}
