package app.ui;

import android.widget.ListView;

/**
 * Wrapper class for {@link ListView#scrollListBy(int)}.
 */
class ListViewScroller {

    /**
     * ListView.scrollListBy exists only from API level 19, so callers must check the version
     * first.
     */
    static void scrollListBy(ListView listView, int dy) {
        listView.scrollListBy(dy);
    }

}
