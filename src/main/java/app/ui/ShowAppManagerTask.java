/*
 * Switches the tab activity two parents above the bridge's activity to the AppManager screen, then
 * resets the AppManager instance if one exists.
 */
package app.ui;

final class ShowAppManagerTask implements Runnable {
	private WebPageActivity.JsBridge host;

	ShowAppManagerTask(WebPageActivity.JsBridge host) {
		this.host = host;
	}

	@Override
	public final void run() {
		((MainTabActivity) host.outer.getParent().getParent()).navigateTo(AppManager.class.getName());
		if (AppManager.instance != null)
			AppManager.instance.reset();
	}
}
