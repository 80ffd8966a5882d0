package app.ui;

import android.support.v7.widget.SearchView;
import android.view.View;

public final class SearchViewClickListener implements android.view.View.OnClickListener {

  final SearchView searchView;

  public SearchViewClickListener(SearchView searchview) {
    this.searchView = searchview;
  }

  @Override
  public final void onClick(View view) {

    // Each branch compares the clicked view with one child of searchView and runs the matching
    // call. An unmatched view is ignored.
    if (view == SearchView.ˏ(searchView)) {
      SearchView.ʼ(searchView);
      return;
    }
    if (view == SearchView.ˊॱ(searchView)) {
      SearchView.ʽ(searchView);
      return;
    }
    if (view == SearchView.ʻ(searchView)) {
      SearchView.ᐝ(searchView);
      return;
    }
    if (view == SearchView.ˏॱ(searchView)) {
      SearchView.ॱˋ(searchView);
      return;
    }
    if (view == SearchView.ͺ(searchView)) {
      SearchView.ॱˊ(searchView);
    }
  }
}
