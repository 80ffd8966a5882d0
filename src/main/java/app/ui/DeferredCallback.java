/*
 * Holds one analytics event's category, action, label and value so that the send can run later on
 * whatever thread runs this Runnable.
 */
package app.ui;

final class DeferredCallback implements Runnable {
    final long value;
    final String category;
    final Object label;
    final String action;
    final AnalyticsService dispatcher;

    DeferredCallback(AnalyticsService dispatcher, String str, String str2, Object obj, long value) {
        this.dispatcher = dispatcher;
        this.category = str;
        this.action = str2;
        this.label = obj;
        this.value = value;
    }

    @Override
    public final void run() {
        // Arguments are passed in the order category, action, label, value, which differs from the
        // constructor's order.
        AnalyticsService.sendEvent(this.dispatcher, this.category, this.action, this.label, this.value);
    }
}
