/*
 * Handles each outcome of the reload request for PackageDetailActivity. Every path first dismisses
 * the loading indicator. A reply then opens PaymentSummaryActivity, and every other outcome shows
 * a dialog.
 */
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
		NavigationHelper.dismissLoading();
		// Navigation goes through the owner's parent, which must be a NavigationHost or the cast
		// fails. The owner's class name is passed along with an intent carrying the message, the
		// reload title and the "balance" type.
		Intent intent = new Intent(owner, PaymentSummaryActivity.class);
		intent.putExtra(IntentKeys.message, response.optString(IntentKeys.message));
		intent.putExtra(IntentKeys.title, owner.labels.getReloadLabel());
		intent.putExtra("PKG_TYPE", "balance");
		((NavigationHost) owner.getParent()).navigate(owner.getClass().getName(), intent);
	}

	@Override
	public final void onProgress(String message, int retry) {
		NavigationHelper.dismissLoading();
		// Shows the server's message as a plain dialog; loadBackgroundFrames does the same.
		NavigationHelper.getInstance(owner.getParent()).showDialog(null, -1, 2, message, null);
	}

	@Override
	public final void loadBackgroundFrames(String message) {
		NavigationHelper.dismissLoading();
		NavigationHelper.getInstance(owner.getParent()).showDialog(null, -1, 2, message, null);
	}

	@Override
	public final void buildStandbyAnim() {
		NavigationHelper.dismissLoading();
		// Both remaining outcomes pass null, so the owner's dialogs receive no error or payment
		// details.
		owner.showPositiveDialog((ErrorInfo) null);
	}

	@Override
	public final void stopAnims() {
		NavigationHelper.dismissLoading();
		owner.showNegativeDialog((PaymentResult) null);
	}
}
