// Stand-in for com.facebook.FacebookException (obfuscated as com.facebook.h).
package com.facebook;

public class h extends RuntimeException {
    public h(String message) {
        super(message);
    }
}
