package app.ui;

import android.view.View;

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
        int index = (Integer) row.getTag();
        View shortText = row.findViewById(2131689766), fullText = row.findViewById(2131689767);
        boolean expand = shortText.getVisibility() == View.VISIBLE;
        shortText.setVisibility(expand ? View.GONE : View.VISIBLE);
        fullText.setVisibility(expand ? View.VISIBLE : View.GONE);
        listView.selectedIndex = index;
        if (listView.listener != null)
            listView.listener.onItemSelect(index);
    }
}
