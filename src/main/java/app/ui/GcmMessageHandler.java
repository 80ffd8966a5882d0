/*
 * Handles messages on the looper passed in, expecting each Message.obj to be an Intent for the
 * wrapped GoogleCloudMessaging instance; a null message or one carrying anything else is logged
 * and dropped.
 */
package app.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public final class GcmMessageHandler extends Handler {
    private GoogleCloudMessaging messaging;

    public GcmMessageHandler(GoogleCloudMessaging googleCloudMessaging, Looper looper) {
        super(looper);
        this.messaging = googleCloudMessaging;
    }

    @Override
    public final void handleMessage(Message message) {
        // The guard keeps the cast below from throwing ClassCastException on a non-Intent payload.
        if (message == null || !(message.obj instanceof Intent)) {
            Log.w("GCM", "Dropping invalid message");
            return;
        }
        Intent intent = (Intent) message.obj;
        // Registration intents are added to what registrations returns. Other intents are rebroadcast, limited
        // to one package, only when deliverReply returns false.
        if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction())) {
            GoogleCloudMessaging.registrations(this.messaging).add(intent);
        } else if (!GoogleCloudMessaging.deliverReply(this.messaging, intent)) {
            // Setting the package first keeps the rebroadcast to receivers in the package whose
            // context GoogleCloudMessaging.context returns.
            intent.setPackage(GoogleCloudMessaging.context(this.messaging).getPackageName());
            GoogleCloudMessaging.context(this.messaging).sendBroadcast(intent);
        }
    }
}
