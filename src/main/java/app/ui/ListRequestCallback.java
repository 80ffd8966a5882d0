/*
 * Each outcome of the delete request first dismisses the shared progress dialog. Success shows
 * nothing more, while errors show either the server's message or the activity's no-internet or
 * maintenance text.
 */
package app.ui;

import org.json.JSONObject;

/**
 * Handles the reply to deleting a notification (the row is already gone from the list): a refusal
 * or a failure is shown to the user.
 */
final class ListRequestCallback implements ResponseHandler.Callback
{
	private final NotificationListActivity activity;

	ListRequestCallback(NotificationListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResponse(JSONObject response)
	{
		DialogHelper.dismissProgress();
	}

	@Override
	public final void onProgress(String message, int retry)
	{
		DialogHelper.dismissProgress();
		// The retry argument is ignored.
		NotificationListActivity.showMessageDialog(activity, message);
	}

	@Override
	public final void loadBackgroundFrames(String message)
	{
		DialogHelper.dismissProgress();
		NotificationListActivity.showMessageDialog(activity, message);
	}

	@Override
	public final void buildStandbyAnim()
	{
		DialogHelper.dismissProgress();
		NotificationListActivity.showMessageDialog(activity, activity.dialogFactory.getNoInternetMessage());
	}

	@Override
	public final void stopAnims()
	{
		DialogHelper.dismissProgress();
		NotificationListActivity.showMessageDialog(activity, activity.dialogFactory.getMaintenanceMessage());
	}
}
