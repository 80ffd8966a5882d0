package app.ui;

import android.support.v7.widget.SearchView;

public final class ClearSuggestionsRunnable
  implements Runnable
{
  final SearchView searchView;
  
  public ClearSuggestionsRunnable(SearchView paramSearchView)
  {
    this.searchView = paramSearchView;
  }
  
  @Override
  public final void run()
  {
    // Acts only when SearchView.getAppSuggestionsAdapter returns a SuggestionCursorAdapter. Any other value, or null,
    // does nothing.
    if ((SearchView.getAppSuggestionsAdapter(this.searchView) != null) && ((SearchView.getAppSuggestionsAdapter(this.searchView) instanceof SuggestionCursorAdapter))) {
      SearchView.getAppSuggestionsAdapter(this.searchView).replaceCursor(null);
    }
  }
}
