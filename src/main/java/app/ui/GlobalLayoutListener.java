/*
 * After each global layout pass, matches a showing swipe behavior to the container's visibility.
 * If the container and its ancestors are visible, the behavior is shown again and
 * visibilityListener, when set, is told true; otherwise the behavior is dismissed. Nothing happens
 * while the behavior is not showing.
 */
package app.ui;

import android.view.ViewTreeObserver;

final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CalendarContainer owner;

    GlobalLayoutListener(CalendarContainer owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        if (this.owner.getSwipeBehavior().isShowing()) {
            if (this.owner.isShown()) {
                this.owner.getSwipeBehavior().show();
                if (this.owner.visibilityListener != null) {
                    this.owner.visibilityListener.onVisibilityChanged(true);
                    return;
                }
                return;
            }
            this.owner.getSwipeBehavior().dismiss();
        }
    }
}
