package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for GCM's GoogleCloudMessaging (GCM is a service that can't be had here): only the members
 * the app's message handler calls.
 */
public class GoogleCloudMessaging {
    /**
     * Has none of GCM's register, send or getInstance methods, and its static helpers are not in
     * the library's class.
     */
    private final Context context;
    /** Registration replies, taken by the caller waiting for its registration. */
    private final BlockingQueue<Intent> registrations = new LinkedBlockingQueue<Intent>();
    /** Replies awaited by message id ("google.message_id"). */
    private final Map<String, BlockingQueue<Intent>> pending = new HashMap<String, BlockingQueue<Intent>>();

    public GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    /** The registration replies. */
    public static BlockingQueue<Intent> registrations(GoogleCloudMessaging gcm) {
        return gcm.registrations;
    }

    /** Hands a reply to the request awaiting its message id; false when none awaits it. */
    public static boolean deliverReply(GoogleCloudMessaging gcm, Intent intent) {
        String id = intent.getStringExtra("google.message_id");
        BlockingQueue<Intent> waiting;
        synchronized (gcm.pending) {
            waiting = id == null ? null : gcm.pending.remove(id);
        }
        return waiting != null && waiting.offer(intent);
    }

    /** The context the messages are broadcast in. */
    public static Context context(GoogleCloudMessaging gcm) {
        return gcm.context;
    }
}
