/*
 * Opens the chat form's service-type picker: NavigationHelper shows a type 14 dialog listing the
 * owner's labels. The picked index becomes the owner's serviceType and its label the chat button's
 * text.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

/**
 * The service-type button of the chat form: lists Complaint and Inquiry; the choice becomes the
 * button's text and the serviceType sent with the session request (0 Complaint, 1 Inquiry).
 */
final class ChatClickListener implements View.OnClickListener {
    private InquiryActivity owner;

    ChatClickListener(InquiryActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        NavigationHelper.getInstance(owner.getParent()).showDialog(null, -1, 14, owner.labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The index itself is the value sent, so the order of labels fixes the codes.
                owner.serviceType = which;
                owner.chatButton.setText(owner.labels[which]);
            }
        });
    }
}
