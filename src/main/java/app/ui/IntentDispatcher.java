/*
 * Counts the start commands it is handling and runs each intent on a worker thread. handleIntent
 * unpacks a RECEIVE intent for the subclass's onMessage and, once the count falls back to zero,
 * asks the service to stop with the last start id.
 */
package app.ui;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

/**
 * The push listener service (GCM's listener service as bundled in the app): each RECEIVE intent the
 * push receiver starts it with is handed, off the main thread, to onMessage(sender, data).
 */
public abstract class IntentDispatcher extends Service {
    /**
     * Start commands accepted but not yet finished by handleIntent; it is read and written only
     * under the lock on this service.
     */
    private int running;
    private int lastStartId;

    public abstract void onMessage(String from, Bundle data);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (this) {
            running++;
            lastStartId = startId;
        }
        if (Build.VERSION.SDK_INT >= 11) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new IntentRunnable(this, intent));
        } else {
            new IntentTask(this, intent).execute();
        }
        return START_NOT_STICKY;
    }

    /** Delivers a received message (its sender in "from", the rest is the data), then stops when idle. */
    final void handleIntent(Intent intent) {
        try {
            if (intent != null && "com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
                Bundle data = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
                String from = data.getString("from");
                data.remove("from");
                onMessage(from, data);
            }
        } finally {
            // This runs even when the intent was not a RECEIVE or onMessage threw, so every start
            // is counted down. stopSelfResult with a start id has no effect if a later start has
            // come in since.
            synchronized (this) {
                if (--running == 0) {
                    stopSelfResult(lastStartId);
                }
            }
        }
    }
}
