/*
 * Wraps finishing the bridge's outer WebViewActivity in a Runnable, so the page's call can be
 * posted to the main thread.
 */
package app.ui;

/**
 * The page's finish call on WebViewActivity (started on its own, for a result): closes the page and
 * so returns to the screen that opened it.
 */
final class FinishRunnable implements Runnable {
	private WebViewActivity.JsBridge bridge;

	FinishRunnable(WebViewActivity.JsBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public final void run() {
		bridge.outer.finish();
	}
}
