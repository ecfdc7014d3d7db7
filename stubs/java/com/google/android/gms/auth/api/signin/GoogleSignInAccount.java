// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String idToken;

    public GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    /** The stand-in knows no account id. */
    public String getId() {
        return null;
    }

    public String getIdToken() {
        return idToken;
    }

    /** The stand-in knows no name. */
    public String getDisplayName() {
        return null;
    }
}
