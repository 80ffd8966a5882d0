/*
 * Wraps a dispatcher and an Intent so handleIntent can be run later as a Runnable, with the same
 * Intent on every run.
 */
package app.ui;

import android.content.Intent;

final class IntentRunnable implements Runnable {
    private IntentDispatcher dispatcher;
    private Intent intent;

    IntentRunnable(IntentDispatcher intentDispatcher, Intent intent) {
        this.dispatcher = intentDispatcher;
        this.intent = intent;
    }

    @Override
    public final void run() {
        this.dispatcher.handleIntent(this.intent);
    }
}
