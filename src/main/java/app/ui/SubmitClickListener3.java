/*
 * Validates the leave-a-message form of ChatActivity2 and sends it. The four inputs are first
 * copied into activity fields, and all of them must be non-empty. When the reply method shown is
 * the email label, the title must also match the email pattern. Only then is the form reset and
 * the message sent; failures show the form-check message and mark inputs with an error background.
 */
package app.ui;

import android.net.ConnectivityManager;
import android.util.Patterns;
import android.view.View;

import com.talvarel.bima.tablet.R;

final class SubmitClickListener3 implements View.OnClickListener
{
private ChatActivity2 activity;
    
    SubmitClickListener3(final ChatActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        this.activity.title = this.activity.replyViaInput.getText().toString();
        this.activity.content = this.activity.linkManInput.getText().toString();
        this.activity.messagePurpose = this.activity.emailInput.getText().toString();
        this.activity.emailAddress = this.activity.contentInput.getText().toString();
        // Example: selectedIndex 0 gives "3", and 1 gives "2".
        this.activity.emailId = String.valueOf(3 - this.activity.selectedIndex);
        final boolean empty = this.activity.title.isEmpty();
        final boolean empty2 = this.activity.content.isEmpty();
        final boolean empty3 = this.activity.messagePurpose.isEmpty();
        final boolean empty4 = this.activity.emailAddress.isEmpty();
        // Type 1 is Wi-Fi. The address is set before validation, so it is filled even when the
        // form is rejected.
        if (((ConnectivityManager)this.activity.getSystemService("connectivity")).getNetworkInfo(1).isConnected()) {
        	this.activity.linkMan = this.activity.getWifiIpAddress();
        }
        else {
            this.activity.linkMan = ChatActivity2.buildStandbyAnim();
        }
        if (empty || empty2 || empty3 || empty4) {
            DialogHelper.getInstance(this.activity.getParent()).showDialog(null, -1, 2, this.activity.chatTexts.getFormCheckMessage(), null);
            // Each input is marked by the flag of the value read from it; for example,
            // contentInput uses empty4 because emailAddress came from it.
            ChatActivity2.setInputBackground(empty4, this.activity.contentInput);
            ChatActivity2.setInputBackground(empty3, this.activity.emailInput);
            ChatActivity2.setInputBackground(empty2, this.activity.linkManInput);
            ChatActivity2.setInputBackground(empty, this.activity.replyViaInput);
        }
        else {
            ChatActivity2.clearInputBackground(this.activity.linkManInput);
            ChatActivity2.clearInputBackground(this.activity.emailInput);
            ChatActivity2.clearInputBackground(this.activity.contentInput);
            // replyViaInput is the only input left uncleared here, because its state depends on
            // the email check.
            if (this.activity.replyView.getText().equals(this.activity.chatTexts.getEmailAddressLabel()) && !Patterns.EMAIL_ADDRESS.matcher(this.activity.title).matches()) {
                ChatActivity2.showMessageDialog(this.activity, this.activity.chatTexts.getFormCheckMessage());
                this.activity.replyViaInput.setBackgroundResource(R.drawable.indicator_input_error);
            }
            else {
                ChatActivity2.clearInputBackground(this.activity.replyViaInput);
                this.activity.resetForm();
                ChatActivity2.sendLeaveMessage(this.activity, this.activity.userNumber, this.activity.userName, this.activity.title, this.activity.content, this.activity.emailId, this.activity.sessionId, this.activity.replyVia, this.activity.messagePurpose, this.activity.emailAddress);
            }
        }
    }
}
