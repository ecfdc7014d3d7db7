// Stand-in for com.afollestad.materialdialogs.internal.MDAdapter (core 0.9.0.2) under its
// obfuscated name; the real setDialog call is handed on to setDialog(f_2).
package com.afollestad.materialdialogs.internal;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.f_2;

public interface a_2 extends MDAdapter {
    void setDialog(f_2 dialog);

    @Override
    default void setDialog(MaterialDialog dialog) {
        setDialog((f_2) dialog);
    }
}
