// Stand-in for com.daimajia.slider.library.SliderTypes.BaseSliderView under the name
// com.daimajia.slider.library.b.BaseSliderView: extends the real one (whose ScaleType it
// inherits); OnSliderClickListener is a real listener whose callback receives this type.
package com.daimajia.slider.library.b;

import android.content.Context;

public abstract class BaseSliderView extends com.daimajia.slider.library.SliderTypes.BaseSliderView {

    protected BaseSliderView(Context context) {
        super(context);
    }

    public interface OnSliderClickListener
            extends com.daimajia.slider.library.SliderTypes.BaseSliderView.OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);

        @Override
        default void onSliderClick(com.daimajia.slider.library.SliderTypes.BaseSliderView slider) {
            onSliderClick((BaseSliderView) slider);
        }
    }
}
