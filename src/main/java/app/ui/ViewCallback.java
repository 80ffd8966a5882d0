/*
 * Callbacks for when a view is attached, detached and recycled.
 */
package app.ui;

import android.view.View;

public interface ViewCallback {
    void onViewAttached(View view);
    void onViewDetached(View view);
    void onViewRecycled(View view);
}
