// Stand-in for com.facebook.AccessToken (real name; the code calls its obfuscated members a()/b()/i()).
// Holds the token of the last login made through the LoginManager stand-in.
package com.facebook;

public final class AccessToken {
    private static AccessToken current;

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    /** getCurrentAccessToken */
    public static AccessToken a() {
        return current;
    }

    /** setCurrentAccessToken */
    public static void a(AccessToken token) {
        current = token;
    }

    /** getToken */
    public String b() {
        return token;
    }

    /** getUserId */
    public String i() {
        return userId;
    }
}
