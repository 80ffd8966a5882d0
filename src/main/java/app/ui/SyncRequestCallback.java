/*
 * Receives the result of the inbox request for a NotificationListActivity. On success it parses
 * the JSON response, stores the parsed items in the activity's static items field and asks the
 * activity to show them. Every failure path (onProgress, loadBackgroundFrames, buildStandbyAnim,
 * stopAnims) does the same three steps: stop the request timer marked as failed, close the
 * progress dialog, and show a message dialog whose button handler is a FinishOnClickListener3
 * built on this callback. The failure paths differ only in the text: the first two show the
 * message they are given, buildStandbyAnim the factory's no-internet text, stopAnims its
 * maintenance text.
 */
package app.ui;

import org.json.JSONObject;

/**
 * Handles the inbox GET for NotificationListActivity: on success the list is parsed and shown, on
 * a failure the loading dialog closes and the server's message (or the no-connection text) shows; its OK
 * closes the inbox screen (FinishOnClickListener3).
 */
final class SyncRequestCallback implements ResponseHandler.Callback
{
	/**
	 * Read by FinishOnClickListener3 through this callback, so the dialog's button can reach the
	 * screen that started the request.
	 */
	final NotificationListActivity activity;

	SyncRequestCallback(NotificationListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResponse(JSONObject response)
	{
		// The second argument is false only here, on success; every failure path passes true for
		// the same timer name.
		PerfLogger.forModule("INBOX").stopTimer("API GET NOTIFICATION", false);
		DialogHelper.dismissProgress();
		NotificationParser.parse(response);
		// The list goes into a static field rather than the instance, so showNotifications, which
		// takes the activity as an argument, reads it from there.
		NotificationListActivity.items = NotificationParser.getItems();
		NotificationListActivity.showNotifications(activity);
		PerfLogger.forModule("INBOX").logSummary();
	}

	@Override
	public final void onProgress(String message, int retry)
	{
		PerfLogger.forModule("INBOX").stopTimer("API GET NOTIFICATION", true);
		DialogHelper.dismissProgress();
		// The dialog is built from the activity's parent, not the activity itself.
		DialogHelper.from(activity.getParent()).showMessage(null, -1, 2, message, new FinishOnClickListener3(this));
	}

	@Override
	public final void loadBackgroundFrames(String message)
	{
		PerfLogger.forModule("INBOX").stopTimer("API GET NOTIFICATION", true);
		DialogHelper.dismissProgress();
		DialogHelper.from(activity.getParent()).showMessage(null, -1, 2, message, new FinishOnClickListener3(this));
	}

	@Override
	public final void buildStandbyAnim()
	{
		PerfLogger.forModule("INBOX").stopTimer("API GET NOTIFICATION", true);
		DialogHelper.dismissProgress();
		DialogHelper.from(activity.getParent()).showMessage(null, -1, 2, activity.dialogFactory.getNoInternetMessage(), new FinishOnClickListener3(this));
	}

	@Override
	public final void stopAnims()
	{
		PerfLogger.forModule("INBOX").stopTimer("API GET NOTIFICATION", true);
		DialogHelper.dismissProgress();
		DialogHelper.from(activity.getParent()).showMessage(null, -1, 2, activity.dialogFactory.getMaintenanceMessage(), new FinishOnClickListener3(this));
	}
}
