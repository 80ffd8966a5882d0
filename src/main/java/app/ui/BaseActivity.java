/*
 * Base activity with two hooks for subclasses: createViewFallback, which they must implement to
 * make views, and handleBackPressed, which by default finishes the activity.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the view-inflating activities: a view the subclass makes itself comes from
 * createViewFallback; a back press nothing else took ends in handleBackPressed.
 */
abstract class BaseActivity extends Activity {
    /** Nothing else took the back press: the screen closes. */
    void handleBackPressed() {
        finish();
    }

    abstract View createViewFallback(View parent, String name, Context context, AttributeSet attrs);
}
