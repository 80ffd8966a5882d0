package app.ui;

final class ResetListener extends BaseAnimatorListener {

	private PanelHost owner;

	ResetListener(PanelHost panelHost) {
		super();
		owner = panelHost;
	}

	@Override
	public final void onEvent(BaseAnimator animator) {
        // The selection returns to the first item before PanelHost.access$600 runs.
        this.owner.adapterHolder.selectedIndex = 0;
        PanelHost.access$600(this.owner);
	}
}
