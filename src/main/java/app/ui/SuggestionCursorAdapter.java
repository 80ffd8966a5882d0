/*
 * Abstract adapter base that only passes its context and row layout resource on to
 * InflatingCursorAdapter.
 */
package app.ui;

import android.content.Context;

/** Adapter of a search view's suggestions, one inflated row a suggestion. */
public abstract class SuggestionCursorAdapter extends InflatingCursorAdapter {
    public SuggestionCursorAdapter(Context context, int layout) {
        super(context, layout);
    }
}
