/*
 * A single-method contract: each slider page builds its own View when asked.
 */
package app.ui;

import android.view.View;

/** One page of the slider: makes its own view. */
public interface PageItem {
    View createView();
}
