/*
 * Gives a touched view focus on press or release if it does not already have it. Returning false
 * leaves the event unconsumed, so the view's own touch handling still runs.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

final class TouchFocusListener implements View.OnTouchListener {

    private WebViewActivity2 owner;

    TouchFocusListener(WebViewActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
        }
        return false;
    }
}
