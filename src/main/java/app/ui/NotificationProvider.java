/*
 * Contract for a source of a built notification and of the builder behind it.
 */
package app.ui;

import android.app.Notification;

public abstract interface NotificationProvider
{
  public abstract Notification getNotification();
  
  public abstract Notification.Builder getNotificationBuilder();
}
