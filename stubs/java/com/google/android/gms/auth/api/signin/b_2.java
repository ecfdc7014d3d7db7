// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInResult (obfuscated as b_2).
package com.google.android.gms.auth.api.signin;

public class b_2 {
    private final GoogleSignInAccount account;

    public b_2(GoogleSignInAccount account) {
        this.account = account;
    }

    /** getSignInAccount */
    public GoogleSignInAccount a() {
        return account;
    }

    /** getStatus (only logged) */
    public String b() {
        return account != null ? "Status{SUCCESS}" : "Status{SIGN_IN_CANCELLED}";
    }

    /** isSuccess */
    public boolean c() {
        return account != null;
    }
}
