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
		NotificationListActivity.access$1000();
	}

	@Override
	public final void onProgress(String message, int retry)
	{
		NotificationListActivity.access$1100();
		NotificationListActivity.access$800(activity, message);
	}

	@Override
	public final void loadBackgroundFrames(String message)
	{
		NotificationListActivity.access$1100();
		NotificationListActivity.access$800(activity, message);
	}

	@Override
	public final void buildStandbyAnim()
	{
		NotificationListActivity.access$1100();
		NotificationListActivity.access$800(activity, activity.dialogFactory.getNoInternetMessage());
	}

	@Override
	public final void stopAnims()
	{
		NotificationListActivity.access$1100();
		NotificationListActivity.access$800(activity, activity.dialogFactory.getMaintenanceMessage());
	}
}
