/*
 * Button click handler for an AlertController: it sends a copy of the Message registered for
 * whichever button was clicked, then posts message 1 with the dialog to the controller's handler.
 */
package app.ui;

import android.os.Message;
import android.view.View;

final class MessageClickListener implements View.OnClickListener {
    MessageClickListener(AlertController alertController) {
        owner = alertController;
    }

    final AlertController owner;

    @Override
    public final void onClick(View view) {
        Message message;
        // Message.obtain copies the stored message so the original stays reusable on later clicks;
        // a button with no message sends nothing here, but the handler message below is still
        // posted.
        if (view == owner.positiveButton && owner.positiveMessage != null) {
            message = Message.obtain(owner.positiveMessage);
        } else if (view == owner.negativeButton && owner.negativeMessage != null) {
            message = Message.obtain(owner.negativeMessage);
        } else if (view != owner.neutralButton || owner.neutralMessage == null) {
            message = null;
        } else {
            message = Message.obtain(owner.neutralMessage);
        }
        if (message != null) {
            message.sendToTarget();
        }
        owner.handler.obtainMessage(1, owner.dialog).sendToTarget();
    }
}
