/*
 * On every global layout pass of the observed tree, asks SearchView to recompute the size and
 * position of its drop-down.
 */
package app.ui;

import android.support.v7.widget.SearchView;
import android.view.ViewTreeObserver;

public final class SearchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SearchView searchView;

    public SearchLayoutListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onGlobalLayout() {
        SearchView.adjustDropDownSizeAndPosition(this.searchView);
    }
}
