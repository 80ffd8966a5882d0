/*
 * Shows the soft keyboard for a SearchView through the system InputMethodManager, returning
 * quietly when that service is unavailable; the method to call comes from SearchView's shared
 * HIDDEN_METHOD_INVOKER reflector.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.SearchView;
import android.view.inputmethod.InputMethodManager;

public final class ShowImeRunnable implements Runnable {
    public ShowImeRunnable(SearchView searchView) {
        this.searchView = searchView;
    }

    final SearchView searchView;

    @Override
    public final void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) searchView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        // Prefer the hidden unchecked method; fall back to the public API if it is missing or fails
        SearchView.AutoCompleteTextViewReflector reflector = SearchView.HIDDEN_METHOD_INVOKER;
        SearchView view = searchView;
        if (reflector.showSoftInputUnchecked != null) {
            try {
                // The reflected call gets flags 0 and a null result receiver, the same flags the
                // public showSoftInput call below uses.
                reflector.showSoftInputUnchecked.invoke(inputMethodManager, 0, null);
                return;
            } catch (Exception e) {
            }
        }
        inputMethodManager.showSoftInput(view, 0);
    }
}
