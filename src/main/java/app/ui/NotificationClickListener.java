/*
 * Toggles one inbox row between its short and full message on each tap, then records the row as
 * the list's selection and notifies the list's listener.
 */
package app.ui;

import android.view.View;
import com.talvarel.bima.tablet.R;

/**
 * A tap on an inbox row (its tag is the row's index): shows the full message in place of the short
 * one, or back, and tells the list's listener which row was opened.
 */
final class NotificationClickListener implements View.OnClickListener {
    private SelectableListView listView;

    NotificationClickListener(SelectableListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onClick(View row) {
        // The row's tag must be an Integer index, or this cast fails.
        int index = (Integer) row.getTag();
        View shortText = row.findViewById(R.id.notif_message), fullText = row.findViewById(R.id.notif_full_message);
        // The current state is read from the short text: if it is visible the row is collapsed, so
        // the tap expands it; otherwise the tap collapses it.
        boolean expand = shortText.getVisibility() == View.VISIBLE;
        shortText.setVisibility(expand ? View.GONE : View.VISIBLE);
        fullText.setVisibility(expand ? View.VISIBLE : View.GONE);
        // Set on every tap, collapsing included, and before the listener runs, so the listener
        // already sees the new index.
        listView.selectedIndex = index;
        if (listView.listener != null)
            listView.listener.onItemSelect(index);
    }
}
