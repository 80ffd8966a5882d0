/*
 * Gives a view focus when a touch starts or ends on it, without consuming the touch.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

final class FocusOnTouchListener implements View.OnTouchListener
{
	private WebPaymentActivity focusHelper;
	
	FocusOnTouchListener(final WebPaymentActivity focusHelper) {
        this.focusHelper = focusHelper;
    }
    
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // 0 and 1 are MotionEvent ACTION_DOWN and ACTION_UP; other actions are ignored.
            case 0:
            case 1: {
                if (!view.hasFocus()) {
                    view.requestFocus();
                    break;
                }
                break;
            }
        }
        // Returning false lets the view's own touch handling still run.
        return false;
    }
}
