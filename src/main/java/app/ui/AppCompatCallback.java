/*
 * Callback a window delegate uses to tell its activity that an action mode started.
 */
package app.ui;

import android.view.ActionMode;

/** The activity side of a WindowDelegate, told when an action mode the delegate shows starts. */
interface AppCompatCallback {
    void onSupportActionModeStarted(ActionMode mode);
}
