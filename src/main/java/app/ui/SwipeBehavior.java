/*
 * Turns a touch gesture on an anchor view into showing and dismissing a popup list. SwipeBehavior
 * only hands its constructor arguments to the framework ListPopupWindow, and ListTarget is a plain
 * ListView subclass. SwipeCallback is the touch listener doing the work: it records where a touch
 * went down, decides on each move whether the finger has passed the touch slop, and then calls
 * onSwipeStart once, later onSwipeEnd on lift or cancel, or onTap when no drag happened. Its three
 * fields carry state from one event to the next, so the same callback must see the whole event
 * stream of a gesture in order.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListPopupWindow;
import android.widget.ListView;

/**
 * The framework ListPopupWindow, with the list view its auto-scrolling works on and the touch
 * listener that opens it from a drag on its anchor.
 */
public class SwipeBehavior extends ListPopupWindow {

    public SwipeBehavior(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /** A popup's list. */
    public static class ListTarget extends ListView {
        public ListTarget(Context context) {
            super(context);
        }
    }

    /**
     * Touch listener of a view that opens a popup: a drag past the touch slop starts the swipe
     * (onSwipeStart), lifting the finger ends it (onSwipeEnd), a touch without a drag is a tap.
     */
    public abstract static class SwipeCallback implements View.OnTouchListener {
        /**
         * Distance in pixels, scaled for the display, that a finger must travel from the down
         * point before a move counts as a swipe.
         */
        private final float touchSlop;
        private float downX;
        private float downY;
        /**
         * Set from onSwipeStart's result, so a subclass returning false keeps the gesture a
         * tap-or-nothing and later moves test the slop again.
         */
        private boolean swiping;

        public SwipeCallback(View view) {
            // Read once from the view's context, so the slop stays fixed for this listener's life
            // even if the view changes displays.
            touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        }

        /** The popup this view opens. */
        public abstract SwipeBehavior getBehavior();

        /** Shows the popup; true when the swipe goes on to it. */
        protected boolean onSwipeStart() {
            SwipeBehavior popup = getBehavior();
            if (popup != null && !popup.isShowing()) {
                popup.show();
            }
            return true;
        }

        /** Dismisses the popup; true when it was handled. */
        protected boolean onSwipeEnd() {
            SwipeBehavior popup = getBehavior();
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
            return true;
        }

        /** A tap without a drag; false leaves it to the view. */
        protected boolean onTap() {
            return false;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                // A new gesture resets the state; returning false leaves the down to the view, so
                // its own click and press handling still start.
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    swiping = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // Straight-line distance from the down point, e.g. with a slop of 8, a move of
                    // 6 right and 6 down gives about 8.49, which starts the swipe; 5 and 5 gives
                    // about 7.07 and does not.
                    if (!swiping && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                        swiping = onSwipeStart();
                    }
                    // Once swiping, every move is consumed so the view does not also scroll or
                    // press; before that, moves go to the view.
                    return swiping;
                // Lift after a swipe ends it and reports onSwipeEnd's result; lift without one
                // goes to onTap, which by default returns false so the view's click fires.
                case MotionEvent.ACTION_UP:
                    if (swiping) {
                        swiping = false;
                        return onSwipeEnd();
                    }
                    return onTap();
                // A cancelled gesture still closes a swipe that had started, but always returns
                // false, whatever onSwipeEnd answers.
                case MotionEvent.ACTION_CANCEL:
                    if (swiping) {
                        swiping = false;
                        onSwipeEnd();
                    }
                    return false;
                // Other actions, such as a second pointer going down, are consumed only while a
                // swipe is in progress.
                default:
                    return swiping;
            }
        }
    }
}
