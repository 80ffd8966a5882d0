/*
 * Builds one dialog per push message and appends it to a list shared with the activity before
 * showing it, so dialogs pile up with the newest on top. Messages reach it either as a broadcast
 * or through a direct call to handleNotification. The button and cancel actions only report to the
 * listener; closing the dialog itself is left to AlertDialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;

/**
 * Shows each push message of the pop-up screen in a dialog on top of the earlier ones: the open button
 * hands the message and its page id to the listener, the cancel button (or back) closes it. Messages
 * arriving while the screen is up come by the NOTIFICATION_RECEIVED broadcast.
 */
final class NotificationReceiver extends BroadcastReceiver {
    private final NotificationActivity2 activity;
    private final ArrayList dialogStack;
    private final ViewPagerEx.OnMessageDialogListener listener;

    NotificationReceiver(NotificationActivity2 activity, ArrayList dialogStack, ViewPagerEx.OnMessageDialogListener listener) {
        this.activity = activity;
        this.dialogStack = dialogStack;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Either extra may be null if the sender left it out, and a null is passed on unchanged.
        handleNotification(intent.getStringExtra("message"), intent.getStringExtra("page_id"));
    }

    final void handleNotification(final String message, final String pageId) {
        ConnectionState2.init(activity);
        // A language value of 0 selects the LocalizedStrings2 labels; any other value selects
        // LocalizedStrings.
        LabelStrings labels = ConnectionState2.getLanguage() == 0 ? new LocalizedStrings2() : new LocalizedStrings();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(labels.getDetailLabel(), (d, which) -> listener.onOpenPage(message, pageId))
                .setNegativeButton(labels.getCancelLabel(), (d, which) -> listener.onClose())
                .setOnCancelListener(d -> listener.onClose())
                .create();
        // The dialog is added to the shared list before it is shown, so the list holder can reach
        // every dialog created here.
        dialogStack.add(dialog);
        dialog.show();
    }
}
