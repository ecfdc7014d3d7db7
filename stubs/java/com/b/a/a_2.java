// Stand-in for com.nineoldandroids.animation.Animator (obfuscated name com.b.a.a_2): wraps the real
// Animator handed to a listener. a_3 stands in for Animator.AnimatorListener; it is a real listener
// whose callbacks reach the app's a_2-typed methods.
package com.b.a;

import com.nineoldandroids.animation.Animator;

public class a_2 {
    private final Animator animator;

    public a_2(Animator animator) {
        this.animator = animator;
    }

    public interface a_3 extends Animator.AnimatorListener {
        void onAnimationStart(a_2 animation);

        void onAnimationEnd(a_2 animation);

        void onAnimationCancel(a_2 animation);

        void onAnimationRepeat(a_2 animation);

        @Override
        default void onAnimationStart(Animator animation) {
            onAnimationStart(new a_2(animation));
        }

        @Override
        default void onAnimationEnd(Animator animation) {
            onAnimationEnd(new a_2(animation));
        }

        @Override
        default void onAnimationCancel(Animator animation) {
            onAnimationCancel(new a_2(animation));
        }

        @Override
        default void onAnimationRepeat(Animator animation) {
            onAnimationRepeat(new a_2(animation));
        }
    }
}
