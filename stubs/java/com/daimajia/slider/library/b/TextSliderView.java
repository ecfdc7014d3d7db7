// Stand-in for com.daimajia.slider.library.SliderTypes.TextSliderView under the name
// com.daimajia.slider.library.b.TextSliderView: the same image-and-description slide, built on
// b.BaseSliderView so that its click listener receives it.
package com.daimajia.slider.library.b;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.R;

public class TextSliderView extends BaseSliderView {

    public TextSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.render_type_text, null);
        ((TextView) v.findViewById(R.id.description)).setText(getDescription());
        bindEventAndShow(v, (ImageView) v.findViewById(R.id.daimajia_slider_image));
        return v;
    }
}
