package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for GCM's receiver (GCM is a service that can't be had here): a run or test sends a push
 * message through deliver, which starts the app's listener service with the RECEIVE intent the way
 * GCM's receiver does.
 */
public class GcmReceiver {
    /**
     * Not a receiver; GCM's GcmReceiver is a WakefulBroadcastReceiver that the system broadcast
     * reaches.
     */
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    /** Starts the app's service for RECEIVE with the message data and its sender; returns the intent. */
    public static Intent deliver(Context context, String from, Bundle data) {
        Intent intent = new Intent(ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtras(data);
        intent.putExtra("from", from);
        context.startService(intent);
        return intent;
    }
}
