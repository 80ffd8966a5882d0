/*
 * Sends the chat input's text when clicked. Empty text is ignored. Otherwise the send button is
 * disabled, any running timer is cancelled and cleared, and the message goes out with the
 * activity's user and session details.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

final class SubmitClickListener
  implements View.OnClickListener
{
  private ChatActivity owner;
  
  SubmitClickListener(ChatActivity chatActivity)
  {
    this.owner = chatActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // Stored before the empty check, so empty input still overwrites lastMessage.
    this.owner.lastMessage = this.owner.messageInput.getText().toString();
    
    if (TextUtils.isEmpty(this.owner.lastMessage)) {
      return;
    }
    this.owner.sendButton.setEnabled(false);
    if (this.owner.timer != null)
    {
      this.owner.timer.cancel();
      this.owner.timer = null;
    }
    this.owner.sendChatMessage(this.owner.userNumber, this.owner.userName, this.owner.lastMessage, this.owner.sessionId);
  }
}
