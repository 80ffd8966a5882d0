package app.ui;

import android.content.Intent;

import org.json.JSONObject;

/**
 * The answer to a voucher reload: the result screen with the server's message; errors as dialogs.
 */
final class PackageDetailController implements ResponseHandler.Callback {
	private PackageDetailActivity owner;

	PackageDetailController(PackageDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onResponse(JSONObject response) {
		PackageDetailActivity.access$100();
		Intent intent = new Intent(owner, PaymentSummaryActivity.class);
		intent.putExtra(IntentKeys.message, response.optString(IntentKeys.message));
		intent.putExtra(IntentKeys.title, owner.labels.getReloadLabel());
		intent.putExtra("PKG_TYPE", "balance");
		((NavigationHost) owner.getParent()).navigate(owner.getClass().getName(), intent);
	}

	@Override
	public final void onProgress(String message, int retry) {
		PackageDetailActivity.access$800();
		NavigationHelper.getInstance(owner.getParent()).showDialog(null, -1, 2, message, null);
	}

	@Override
	public final void loadBackgroundFrames(String message) {
		PackageDetailActivity.access$900();
		NavigationHelper.getInstance(owner.getParent()).showDialog(null, -1, 2, message, null);
	}

	@Override
	public final void buildStandbyAnim() {
		PackageDetailActivity.access$1100();
		owner.showPositiveDialog((ErrorInfo) null);
	}

	@Override
	public final void stopAnims() {
		PackageDetailActivity.access$1200();
		owner.showNegativeDialog((PaymentResult) null);
	}
}
