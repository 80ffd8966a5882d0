/*
 * Handles the positive button of the phone-state rationale: it logs the step under the
 * DdcConfiguration tag, then requests READ_PHONE_STATE, so the permission result comes back to the
 * activity with code 3.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK on the READ_PHONE_STATE rationale dialog: asks for the permission (request code 3).
 */
public final class RationaleConfirmListener implements DialogInterface.OnClickListener {
	private final DdcConfig config;
	private final Activity activity;

	public RationaleConfirmListener(DdcConfig config, Activity activity) {
		this.config = config;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DebugLog.log(config.context, "DdcConfiguration", "ActivityCompat.requestPermissions");
		PermissionRequest.request(activity, new String[]{"android.permission.READ_PHONE_STATE"}, 3);
	}
}
