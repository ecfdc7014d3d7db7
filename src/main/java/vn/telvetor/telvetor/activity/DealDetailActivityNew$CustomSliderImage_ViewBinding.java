/*
 * Fills a slide's img and text fields with views found by id in source. The binding keeps the
 * target so that unbind can later null both fields and drop the target. A second unbind, or one
 * after the target is cleared, throws instead of silently passing.
 */
package vn.telvetor.telvetor.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;

public class DealDetailActivityNew$CustomSliderImage_ViewBinding<T extends DealDetailActivityNew.CustomSliderImage> implements Unbinder {
    protected T target;

    public DealDetailActivityNew$CustomSliderImage_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is absent or the view has another type, so the
        // slide layout must contain both ids.
        target.img = finder.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.text = finder.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    }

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
