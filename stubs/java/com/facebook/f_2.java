// Stand-in for com.facebook.FacebookCallback (obfuscated as com.facebook.f_2).
package com.facebook;

public interface f_2<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(h error);
}
