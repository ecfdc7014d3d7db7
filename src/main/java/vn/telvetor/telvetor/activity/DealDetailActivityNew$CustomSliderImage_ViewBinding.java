package vn.telvetor.telvetor.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import vn.telvetor.telvetor.R;

/**
 * Holds the bound target so unbind can clear its view fields.
 */
public class DealDetailActivityNew$CustomSliderImage_ViewBinding<T extends DealDetailActivityNew.CustomSliderImage> implements Unbinder {
    protected T target;

    public DealDetailActivityNew$CustomSliderImage_ViewBinding(T target, b_2 finder, Object source) {
        this.target = target;
        target.img = finder.a(source, R.id.img, "field 'img'", ImageView.class);
        target.text = finder.a(source, R.id.text, "field 'text'", TextView.class);
    }

    /**
     * Clears the view references. A second call throws because the target is already null.
     */
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.img = null;
        target.text = null;
        this.target = null;
    }
}
