/*
 * Handles instance-id events that arrive in two ways: as a started intent, or as a message whose
 * object is an intent. Both feed handleIntent, which acts only on the InstanceID action with a CMD
 * of RST, RST_FULL or SYNC. A subclass supplies the refresh work in startBackgroundService.
 */
package app.ui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

/**
 * The instance-id listener service (Play services' InstanceIDListenerService as bundled in the app):
 * when the push service resets or syncs this app's instance id, by a started intent or a message to
 * its messenger, the token is refreshed through startBackgroundService().
 */
public abstract class MessengerTarget extends Service {
    /**
     * The handler runs on the main looper, so messages are handled on the main thread.
     */
    private final Messenger messenger = new Messenger(new MessengerHandler(this, Looper.getMainLooper()));

    /** The token was reset: register the new one. */
    public abstract void startBackgroundService();

    @Override
    public IBinder onBind(Intent intent) {
        // Other actions get a null binder, so binding with them yields no messenger.
        return "com.google.android.gms.iid.InstanceID".equals(intent.getAction()) ? messenger.getBinder() : null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        // stopSelfResult stops the service only if this is its latest start, and START_NOT_STICKY
        // keeps it from being restarted after it is killed.
        stopSelfResult(startId);
        return START_NOT_STICKY;
    }

    /** A message from the push service carries its intent; the sender's uid is not checked here. */
    final void dispatchMessage(Message message, int senderUid) {
        if (message.obj instanceof Intent) {
            handleIntent((Intent) message.obj);
        }
    }

    private void handleIntent(Intent intent) {
        if (intent == null || !"com.google.android.gms.iid.InstanceID".equals(intent.getAction())) {
            return;
        }
        String cmd = intent.getStringExtra("CMD");
        if ("RST".equals(cmd) || "RST_FULL".equals(cmd) || "SYNC".equals(cmd)) {
            startBackgroundService();
        }
    }
}
