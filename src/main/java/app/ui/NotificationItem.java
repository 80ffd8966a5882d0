/*
 * A plain holder that NotificationParser fills and NotificationList displays.
 */
package app.ui;

/**
 * One inbox message: its id, read status (0 unread, 1 read), date ("yyyy-MM-dd HH:mm:ss") and text.
 */
public final class NotificationItem {
	public String id;
	public int status;
	public String date;
	public String message;
}
