// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (d = DEFAULT_SIGN_IN) and its
// Builder (a_2). The options change nothing in the stand-in sign-in.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions d = new GoogleSignInOptions();

    public static class a_2 {
        public a_2(GoogleSignInOptions options) {
        }

        /** requestEmail */
        public a_2 a() {
            return this;
        }

        /** requestIdToken */
        public a_2 a(String serverClientId) {
            return this;
        }

        /** requestProfile */
        public a_2 b() {
            return this;
        }

        /** build */
        public GoogleSignInOptions d() {
            return new GoogleSignInOptions();
        }
    }
}
