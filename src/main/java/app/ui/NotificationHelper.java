/*
 * Fills a caller-supplied Notification with title, text and tap intent through the deprecated
 * setLatestEventInfo, then sets its full-screen intent and returns that same mutated object.
 */
package app.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

class NotificationHelper {

    @SuppressWarnings("deprecation")
    public static Notification createNotification(Notification notification,
            Context context, CharSequence contentTitle, CharSequence contentText,
            PendingIntent contentIntent, PendingIntent fullScreenIntent) {

        notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
        notification.fullScreenIntent = fullScreenIntent;
        return notification;
    }

}
