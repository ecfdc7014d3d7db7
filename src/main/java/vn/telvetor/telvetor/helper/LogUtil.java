/*
 * Thin wrappers over android.util.Log that write each message under the one TelveTor tag, at
 * debug, info or error level.
 */
package vn.telvetor.telvetor.helper;

import android.util.Log;

/**
 * Writes to the Android log under one tag.
 */
public class LogUtil {
    private static final String TAG = "TelveTor";

    public static void d(String message) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}
