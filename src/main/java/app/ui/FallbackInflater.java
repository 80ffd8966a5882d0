/*
 * Gives createViewFallback the first chance to build each view during inflation and uses the
 * platform's default only when that returns nothing.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

abstract class FallbackInflater extends BackPressActivity {
    @Override
    public View onCreateView(View view, String name, Context context, AttributeSet attrs) {
        View rotSwitch = createViewFallback(view, name, context, attrs);
        // Below API 11 the result is returned even when it is null, because the four-argument
        // onCreateView with a parent view exists only from API 11.
        if (rotSwitch != null || Build.VERSION.SDK_INT < 11) {
            return rotSwitch;
        }
        return super.onCreateView(view, name, context, attrs);
    }
}
