// Stand-in for com.daimajia.androidanimations.library.Techniques (obfuscated name
// com.daimajia.a.a.b_2): the real enum constants the app names, to hand to c_2.a (YoYo.with).
package com.daimajia.a.a;

import com.daimajia.androidanimations.library.Techniques;

public final class b_2 {
    public static final Techniques FadeIn = Techniques.FadeIn;
    public static final Techniques FadeOut = Techniques.FadeOut;
    public static final Techniques FadeOutUp = Techniques.FadeOutUp;
    public static final Techniques FadeOutDown = Techniques.FadeOutDown;
    public static final Techniques SlideInUp = Techniques.SlideInUp;
    public static final Techniques SlideInLeft = Techniques.SlideInLeft;
    public static final Techniques SlideInRight = Techniques.SlideInRight;
    public static final Techniques SlideOutUp = Techniques.SlideOutUp;
    public static final Techniques SlideOutDown = Techniques.SlideOutDown;
    public static final Techniques SlideOutLeft = Techniques.SlideOutLeft;
    public static final Techniques SlideOutRight = Techniques.SlideOutRight;
    public static final Techniques ZoomIn = Techniques.ZoomIn;
    public static final Techniques ZoomOut = Techniques.ZoomOut;

    private b_2() {
    }
}
