// Stand-in for com.daimajia.androidanimations.library.YoYo (obfuscated name com.daimajia.a.a.c_2):
// a(technique) is YoYo.with and returns the real AnimationComposer.
package com.daimajia.a.a;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class c_2 {
    private c_2() {
    }

    /** YoYo.with(technique) */
    public static YoYo.AnimationComposer a(Techniques technique) {
        return YoYo.with(technique);
    }
}
