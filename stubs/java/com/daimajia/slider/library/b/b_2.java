// Stand-in for com.daimajia.slider.library.SliderTypes.DefaultSliderView (obfuscated name
// com.daimajia.slider.library.b.b_2): the same image-only slide, built on the a_2 slide so that
// an a_2.b_2 click listener receives it.
package com.daimajia.slider.library.b;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.R;

public class b_2 extends a_2 {

    public b_2(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.render_type_default, null);
        bindEventAndShow(v, (ImageView) v.findViewById(R.id.daimajia_slider_image));
        return v;
    }
}
