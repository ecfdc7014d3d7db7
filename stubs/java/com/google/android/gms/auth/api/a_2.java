// Stand-in for com.google.android.gms.auth.api.Auth (obfuscated as a_2): f = GOOGLE_SIGN_IN_API,
// k = GoogleSignInApi.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

public final class a_2 {
    public static final Api<GoogleSignInOptions> f = new Api<>();
    public static final GoogleSignInApi k = new GoogleSignInApi();
}
