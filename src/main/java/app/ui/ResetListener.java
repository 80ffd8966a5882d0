package app.ui;

final class ResetListener extends BaseAnimatorListener {

	private SelectableListView owner;

	ResetListener(SelectableListView panelHost) {
		super();
		owner = panelHost;
	}

	@Override
	public final void onEvent(AnimBase animator) {
        // The selection returns to the first item before the list's listener is told of it.
        this.owner.selectedIndex = 0;
        new SelectItemClickListener(this.owner).onClick(null);
	}
}
