/*
 * Handles the result of the child-limit request that BillSelectionActivity.fetchData sends, since
 * fetchData hands a new instance to RequestBuilder before submitting. Every callback first
 * dismisses the progress indicator. onResponse does nothing more, while the other four show a
 * dialog through the NavigationHelper of the owner's parent activity, passing the callback's
 * message where one is given and null otherwise.
 */
package app.ui;

import org.json.JSONObject;

final class AeInfoListener implements ResponseCallback.ResponseCallbackListener {
	private BillSelectionActivity owner;

	AeInfoListener(BillSelectionActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void loadBackgroundFrames(String message) {
		NavigationHelper.dismissProgress();
		NavigationHelper.getInstance(this.owner.getParent()).showDialog(null,
				-1, 2, message, null);
	}

	@Override
	public final void stopAnims() {
		NavigationHelper.dismissProgress();
		NavigationHelper.getInstance(this.owner.getParent()).showDialog(null,
				-1, 2, null, null);
	}

	@Override
	public final void buildStandbyAnim() {
		NavigationHelper.dismissProgress();
		NavigationHelper.getInstance(this.owner.getParent()).showDialog(null,
				-1, 2, null, null);
	}

	@Override
	public final void onResponse(JSONObject obj) {
		NavigationHelper.dismissProgress();
	}

	@Override
	public final void onProgress(String message, int code) {
		NavigationHelper.dismissProgress();
		NavigationHelper.getInstance(this.owner.getParent()).showDialog(null,
				-1, 2, message, null);
	}
}
