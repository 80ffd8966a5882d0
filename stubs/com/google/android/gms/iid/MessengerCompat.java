package com.google.android.gms.iid;

import android.os.Message;

/**
 * Stand-in for Play services' MessengerCompat (Play services is a service that can't be had here):
 * only the called member.
 */
public class MessengerCompat {
    /** The uid of the process that sent the message. */
    public static int getSendingUid(Message message) {
        return message.sendingUid;
    }
}
