/*
 * Wraps a Callback, which supplies items, children and action results, in an
 * AccessibilityProviderAdapter returned as a plain Object.
 */
package app.ui;

import android.os.Bundle;

import java.util.List;

class CallbackWrapper {
    interface Callback {
        Object getItem(int position);

        List<Object> getChildren(String text, int flatPosition);

        boolean onResult(int id, int mode, Bundle bundle);
    }

    public static Object wrap(final Callback callback) {
        return new AccessibilityProviderAdapter(callback);
    }
}
