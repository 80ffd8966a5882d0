/*
 * Writes one log line for DdcConfig's outcome. It gives the component class name of config.result
 * when a service answered, and otherwise a note that none did.
 */
package app.ui;

/**
 * Told by DdcConfig when its configuration task has run (after READ_PHONE_STATE was granted).
 */
public final class PhoneStatePermissionListener {
	private final PhonePermissionChecker checker;

	public PhoneStatePermissionListener(PhonePermissionChecker checker) {
		this.checker = checker;
	}

	public void onConfigured(DdcConfig config) {
		DebugLog.log(config.context, "DdcConfiguration", config.result != null
				? "configuration service started: " + config.result.getClassName()
				: "no configuration service answered");
	}
}
