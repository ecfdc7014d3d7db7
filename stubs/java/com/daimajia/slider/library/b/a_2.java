// Stand-in for com.daimajia.slider.library.SliderTypes.BaseSliderView (obfuscated name
// com.daimajia.slider.library.b.a_2): extends the real one. c_2 holds the real ScaleType
// constants; b_2 is a real OnSliderClickListener whose callback receives the a_2 slide.
package com.daimajia.slider.library.b;

import android.content.Context;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

public abstract class a_2 extends BaseSliderView {

    protected a_2(Context context) {
        super(context);
    }

    /** Stand-in for BaseSliderView.ScaleType. */
    public static final class c_2 {
        public static final ScaleType CenterCrop = ScaleType.CenterCrop;
        public static final ScaleType Fit = ScaleType.Fit;

        private c_2() {
        }
    }

    /** Stand-in for BaseSliderView.OnSliderClickListener. */
    public interface b_2 extends OnSliderClickListener {
        void onSliderClick(a_2 slider);

        @Override
        default void onSliderClick(BaseSliderView slider) {
            onSliderClick((a_2) slider);
        }
    }
}
