// Stand-in for com.google.firebase.iid.FirebaseInstanceId (real name, obfuscated members a()/d()):
// the token is generated once per process and kept.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    /** getInstance */
    public static FirebaseInstanceId a() {
        return instance;
    }

    /** getToken */
    public String d() {
        return token;
    }
}
