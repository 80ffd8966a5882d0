/*
 * Dialog listener that ends a feedback chat session and closes its activity when the user
 * confirms.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

final class ConfirmFinishListener implements DialogInterface.OnClickListener {
    private NavigationHost tabHost;

    ConfirmFinishListener(NavigationHost host) {
        this.tabHost = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int size = this.tabHost.tabs.size();
        // Looks up the activity of the last tab, or of tab 0 when at most one tab exists. The
        // lookup runs for every button, but the result is used only on the positive one.
        Activity activity = this.tabHost.getLocalActivityManager().getActivity(this.tabHost.tabs.get(size > 1 ? size - 1 : 0));
        if (i == -1) {
            FeedbackActivity feedback = (FeedbackActivity) activity;
            // Registers a ResultCallback on the client before sending the end request for this
            // session, user and work number.
            WebchatClient.getInstance(new ResultCallback(feedback, 1, "", ""));
            WebchatClient.endRequest(feedback.sessionId, feedback.userName, feedback.workNo);
            ((FeedbackActivity) activity).finish();
        }
    }
}
