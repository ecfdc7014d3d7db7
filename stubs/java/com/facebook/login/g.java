// Stand-in for com.facebook.login.LoginResult (obfuscated as com.facebook.login.g).
package com.facebook.login;

import com.facebook.AccessToken;

public class g {
    private final AccessToken accessToken;

    public g(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /** getAccessToken */
    public AccessToken a() {
        return accessToken;
    }
}
