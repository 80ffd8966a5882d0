package app.ui;

import android.support.v7.widget.SearchView;
import android.view.View;

/**
 * Routes a click to the SearchView helper that matches which of its child views was clicked:
 * search, close, go or voice button, or the query text field, which forces a suggestion query.
 * Matching is by object identity and the first match wins. A view matching none is ignored.
 */
public final class SearchViewClickListener implements android.view.View.OnClickListener {

  final SearchView searchView;

  public SearchViewClickListener(SearchView searchview) {
    this.searchView = searchview;
  }

  @Override
  public final void onClick(View view) {

    if (view == SearchView.getSearchButton(searchView)) {
      SearchView.onSearchClicked(searchView);
      return;
    }
    if (view == SearchView.getCloseButton(searchView)) {
      SearchView.onCloseClicked(searchView);
      return;
    }
    if (view == SearchView.getGoButton(searchView)) {
      SearchView.onSubmitQuery(searchView);
      return;
    }
    if (view == SearchView.getVoiceButton(searchView)) {
      SearchView.onVoiceClicked(searchView);
      return;
    }
    if (view == SearchView.getSearchSrcTextView(searchView)) {
      SearchView.forceSuggestionQuery(searchView);
    }
  }
}
