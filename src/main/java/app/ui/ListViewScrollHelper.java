/*
 * Shifts the list so its first visible row sits offset pixels higher. For example, a top of -10
 * and an offset of 20 give setSelectionFromTop(position, -30). It does nothing when there is no
 * first row.
 */
package app.ui;

import android.view.View;
import android.widget.ListView;

class ListViewScrollHelper {
    static void keepScrollOffset(ListView listView, int offset) {
        int firstPosition = listView.getFirstVisiblePosition();
        if (firstPosition != -1) {
            View firstChild = listView.getChildAt(0);
            if (firstChild == null) {
                return;
            }
            listView.setSelectionFromTop(firstPosition, firstChild.getTop() - offset);
        }
    }
}
