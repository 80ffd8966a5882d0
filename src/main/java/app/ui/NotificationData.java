/*
 * Mutable holder for a single count that starts at zero.
 */
package app.ui;

public final class NotificationData {
    public int count = 0;
}
