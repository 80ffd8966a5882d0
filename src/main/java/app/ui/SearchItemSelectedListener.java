package app.ui;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AdapterView;

/**
 * Each selected position goes to SearchView.onItemSelected with the held search view; clearing the selection
 * does nothing.
 */
public final class SearchItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final SearchView searchView;

    public SearchItemSelectedListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        SearchView.onItemSelected(this.searchView, position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
