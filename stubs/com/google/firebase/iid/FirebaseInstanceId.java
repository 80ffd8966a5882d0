package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for the push service's instance id (Firebase is a service that can't be had here): hands out
 * one device token for this process.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    /**
     * Makes a new random token at each process start that is never null, unlike Firebase's stored
     * token.
     */
    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
