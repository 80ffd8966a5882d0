package app.ui;

import android.view.View;

final class SelectItemClickListener implements View.OnClickListener {
	private PanelHost holder;
	SelectItemClickListener(PanelHost panelHost) {
		holder = panelHost;
	}
	@Override
	public final void onClick(View view) {
        final AdapterHolder adapterHolder = this.holder.adapterHolder;
        final int selectedPosition = this.holder.selectedIndex;
        // Fires only when a listener is set and an item is selected.
        if (adapterHolder.itemClickListener != null && selectedPosition != -1) {
            adapterHolder.itemClickListener.onItemClick(selectedPosition);
        }
	}
}
