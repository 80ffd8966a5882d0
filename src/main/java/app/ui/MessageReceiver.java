/*
 * Chat response callback that stores each incoming message and workno on the ChatActivity and
 * shows real messages while restarting its timer; when the session ends it stops the timer and
 * shows an ended-chat dialog whose button restarts the app.
 */
package app.ui;

import android.util.Log;

import org.json.JSONObject;

final class MessageReceiver implements ResponseHandler.Callback
{

	final ChatActivity controller;
	private String printText;
	
	MessageReceiver(ChatActivity c, String printText)
	{
	  controller = c;
	  this.printText = printText;
	}
	
	public final void onResponse(JSONObject messageJSON)
	{
		Log.v("RECEIVE",messageJSON.toString());

		controller.remarks 	   = messageJSON.optString("receiveMessage");
		controller.workNo      = messageJSON.optString("workno");

		// A blank message, a single space, the /ctrl:1/ and /ctrl:2/ control strings and the text
		// null (all compared case-insensitively) are stored but not shown; optString yields an
		// empty string when the key is absent.
		if (!controller.remarks.isEmpty()) {
			if (!" ".equalsIgnoreCase(controller.remarks)) {
				if (!"/ctrl:2/".equalsIgnoreCase(controller.remarks)) {
					if (!"/ctrl:1/".equalsIgnoreCase(controller.remarks)) {
						if (!"null".equalsIgnoreCase(controller.remarks)) {

							if (controller.timer != null) {
								controller.timer.cancel();
								controller.timer = null;
							}

							controller.addChatMessage(controller.remarks, false);
							controller.restartTimer();

						}
					}
				}
			}
		}


	}

	public final void onProgress(String text, int progress)
	{
	}

	public final void loadBackgroundFrames(String text)
	{
		System.out.println( " CETAK :"+printText );

		// close timer
		if (controller.timer != null) {
			controller.timer.cancel();
			controller.timer = null;
		}

		// alert
		NavigationHelper navigationHelper = NavigationHelper.getInstance(controller.getParent());
		navigationHelper.showDialog(null,
    		-1, 2, controller.labels.getChatEndedMessage()
    		,new RetryClickListener2(this));
	}

	public final void stopAnims()
	{
	}

	public final void buildStandbyAnim()
	{
		controller.restartTimer();
	}
}
