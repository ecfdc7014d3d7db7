// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInResult.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {
    private final GoogleSignInAccount account;

    public GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    /** Only logged. */
    public String getStatus() {
        // Play services returns a Status object here, not a string.
        return account != null ? "Status{SUCCESS}" : "Status{SIGN_IN_CANCELLED}";
    }

    public boolean isSuccess() {
        return account != null;
    }
}
