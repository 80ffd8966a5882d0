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
    // Acts only when SearchView.ॱ returns a SuggestionCursorAdapter. Any other value, or null,
    // does nothing.
    if ((SearchView.ॱ(this.searchView) != null) && ((SearchView.ॱ(this.searchView) instanceof SuggestionCursorAdapter))) {
      SearchView.ॱ(this.searchView).ˊ(null);
    }
  }
}
