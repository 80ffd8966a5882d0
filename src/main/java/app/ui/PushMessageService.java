/*
 * Receives push messages and, only for the expected sender id, passes the message text and page id
 * to the notification screen. If that screen is already running, they are sent by broadcast;
 * otherwise the screen is started with them. Messages from any other sender are ignored.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

public class PushMessageService extends IntentDispatcher {
   @Override
   public final void onMessage(String senderId, Bundle data) {
      if("YOUR_GCM_SENDER_ID".equals(senderId)) {
         String message = data.getString("message");
         String pageId = data.getString("page_id");
         if(PaymentSessionHelper.isActivityRunning(this.getApplicationContext(), NotificationActivity2.class.getName())) {
            Intent broadcast = new Intent("com.talvarel.bima.tablet.NOTIFICATION_RECEIVED");
            broadcast.putExtra("message", message);
            broadcast.putExtra("page_id", pageId);
            this.sendBroadcast(broadcast);
         } else {
            Intent intent = new Intent();
            intent.setClass(this.getApplicationContext(), NotificationActivity2.class);
            intent.setAction(NotificationActivity2.class.getName());
            // NEW_TASK is required to start an activity from the application context, and
            // EXCLUDE_FROM_RECENTS keeps this screen out of the recent tasks list.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.putExtra("message", message);
            intent.putExtra("page_id", pageId);
            this.getApplicationContext().startActivity(intent);
         }
      }

   }
}
