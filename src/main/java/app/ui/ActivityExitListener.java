/*
 * On the dialog's positive button, ends the current web chat session for the activity's user and
 * then closes the activity; any other button does nothing.
 */
package app.ui;

import android.content.DialogInterface;

final class ActivityExitListener implements DialogInterface.OnClickListener
{
private ChatActivity2 activity;
    ActivityExitListener(final ChatActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        if (n == -1) {
        	final ChatActivity2 chatActivity = activity ;
            // The client is obtained with a SessionCallback bound to this activity before
            // endRequest sends the user number, name and session id.
            WebchatClient.getInstance(new SessionCallback(chatActivity, 1));
            WebchatClient.endRequest(chatActivity.userNumber, chatActivity.userName,
            		chatActivity.sessionId);
            this.activity.finish();
        }
    }
}
