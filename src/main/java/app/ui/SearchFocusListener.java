package app.ui;

import android.support.v7.widget.SearchView;
import android.view.View;

public final class SearchFocusListener implements View.OnFocusChangeListener {
	final SearchView searchView;
	public SearchFocusListener(final SearchView searchView) {
		this.searchView = searchView;
	}
	@Override
	public final void onFocusChange(final View view, final boolean hasFocus) {
		// Forwards focus changes to what SearchView.getOnQueryTextFocusChangeListener returns, reporting the SearchView as the
		// source.
		if (SearchView.getOnQueryTextFocusChangeListener(this.searchView) != null) {
			SearchView.getOnQueryTextFocusChangeListener(this.searchView).onFocusChange(this.searchView, hasFocus);
		}
	}
}
