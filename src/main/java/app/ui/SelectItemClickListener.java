/*
 * Click listener that reports the holder's current selectedIndex to its listener, doing nothing
 * when no listener is set or the index is -1.
 */
package app.ui;

import android.view.View;

final class SelectItemClickListener implements View.OnClickListener {
	private SelectableListView holder;
	SelectItemClickListener(SelectableListView panelHost) {
		holder = panelHost;
	}
	@Override
	public final void onClick(View view) {
        final SelectableListView adapterHolder = this.holder;
        final int selectedPosition = this.holder.selectedIndex;
        if (adapterHolder.listener != null && selectedPosition != -1) {
            adapterHolder.listener.onItemSelect(selectedPosition);
        }
	}
}
