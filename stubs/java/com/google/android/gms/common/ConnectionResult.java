// Stand-in for com.google.android.gms.common.ConnectionResult (real name, obfuscated member e()).
package com.google.android.gms.common;

public class ConnectionResult {
    private final String errorMessage;

    public ConnectionResult(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /** getErrorMessage */
    public String e() {
        return errorMessage;
    }
}
