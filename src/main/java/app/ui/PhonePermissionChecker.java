/*
 * Checks at construction whether the phone-state permission is held, then runs the config's task,
 * shows a rationale dialog, or asks the system for the permission. The listener is built with a
 * back-reference to this checker and handed to the config, so later permission results can reach
 * it. Nothing happens when the config has no context.
 */
package app.ui;

import android.os.Build;

import com.talvarel.bima.tablet.Main;
import com.talvarel.bima.tablet.R;

/**
 * The Class PhonePermissionChecker.
 */
public final class PhonePermissionChecker {
	
	/** The config. */
	private DdcConfig config = null;
	
	/** The listener. */
	private PhoneStatePermissionListener listener = null;
	
	/** The activity. */
	private final Main activity;
	
	/**
	 * Instantiates a new phone permission checker.
	 *
	 * @param a
	 *            the main activity
	 */
	public PhonePermissionChecker(Main a) {
		this.activity = a;
		this.listener = new PhoneStatePermissionListener(this);
		this.config = new DdcConfig(this.activity, this.listener);
		DdcConfig ddcConfig = this.config;
		Main main = this.activity;
		if (ddcConfig.context != null) {
			// The previous result is cleared before any path is taken, so a stale value never
			// survives a new check.
			ddcConfig.result = null;
			// Runtime permissions exist only from API 23; on older levels the task runs directly
			// at the end.
			if (Build.VERSION.SDK_INT >= 23) {
				DebugLog.log(ddcConfig.context, "DdcConfiguration", "ContextCompat.checkSelfPermission ");
				// Any non-zero result means not granted, since granted is 0.
				if (PermissionCheck.check(ddcConfig.context, "android.permission.READ_PHONE_STATE") != 0) {
					DebugLog.log(ddcConfig.context, "DdcConfiguration",
							"ContextCompat.checkSelfPermission != PackageManager.PERMISSION_GRANTED");
					if (PermissionRequest.shouldShowRationale(main, "android.permission.READ_PHONE_STATE")) {
						DebugLog.log(ddcConfig.context, "DdcConfiguration",
								"Displaying write permission rationale to provide additional context.");
						AppAlertDialog dialog = new AppAlertDialog.Builder(ddcConfig.context).create();
						dialog.setTitle(R.string.permission_dialog_title);
						String message = ddcConfig.context.getString(R.string.permission_phone_rationale);
						// Set the dialog message directly on its controller
						DialogController controller = dialog.controller;
						controller.message = message;
						if (controller.messageView != null) {
							controller.messageView.setText(message);
						}
						dialog.setButton(-1, ddcConfig.context.getString(R.string.permission_dialog_okbutton),
								new RationaleConfirmListener(ddcConfig, main));
						dialog.show();
						// The task is not run on this path; what follows is left to the confirm
						// listener, which gets the config and the activity.
						return;
					}
					DebugLog.log(ddcConfig.context, "DdcConfiguration", "ActivityCompat.requestPermissions");
					// Asks with request code 3 and returns without running the task.
					PermissionRequest.request(main, new String[]{"android.permission.READ_PHONE_STATE"}, 3);
					return;
				}
				DebugLog.log(ddcConfig.context, "DdcConfiguration",
						"ContextCompat.checkSelfPermission == PackageManager.PERMISSION_GRANTED");
				ddcConfig.task.execute(new Void[0]);
				return;
			}
			ddcConfig.task.execute(new Void[0]);
		}
	}
}
