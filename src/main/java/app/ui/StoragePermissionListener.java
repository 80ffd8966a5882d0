/*
 * Positive button of the storage rationale dialog: it asks for write and read external storage
 * together, so both come back in one result with code 2.
 */
package app.ui;

import android.Manifest;
import android.content.DialogInterface;

/** OK on the storage rationale: asks for the storage permissions (request 2). */
final class StoragePermissionListener implements DialogInterface.OnClickListener {
	private final InstallDialogActivity activity;

	StoragePermissionListener(InstallDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PermissionRequest.request(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
	}
}
