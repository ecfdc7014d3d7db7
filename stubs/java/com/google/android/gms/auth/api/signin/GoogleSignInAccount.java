// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (real name, obfuscated members).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String idToken;

    public GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    /** getId: the stand-in knows no account id. */
    public String a() {
        return null;
    }

    /** getIdToken */
    public String b() {
        return idToken;
    }

    /** getDisplayName: the stand-in knows no name. */
    public String h() {
        return null;
    }
}
