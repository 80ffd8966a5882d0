/*
 * Links swipe gestures to the calendar popup of a CalendarContainer. Starting a swipe dismisses
 * the popup. Ending one reopens it with initialCount and clears selectionPending, but only when
 * the swipe behavior is not showing and showAllowed is true.
 */
package app.ui;

import android.widget.FrameLayout;

final class CalendarSlideCallback extends SwipeBehavior.SwipeCallback {
    final CalendarContainer owner;

    CalendarSlideCallback(CalendarContainer owner, FrameLayout view) {
        super(view);
        this.owner = owner;
    }

    @Override
    public final SwipeBehavior getBehavior() {
        return this.owner.getSwipeBehavior();
    }

    @Override
    protected final boolean onSwipeEnd() {
        CalendarContainer calendarContainer = this.owner;
        if (!(calendarContainer.getSwipeBehavior().isShowing() || !calendarContainer.showAllowed)) {
            calendarContainer.selectionPending = false;
            calendarContainer.showPopup(calendarContainer.initialCount);
        }
        return true;
    }

    @Override
    protected final boolean onSwipeStart() {
        this.owner.dismissPopup();
        return true;
    }
}
