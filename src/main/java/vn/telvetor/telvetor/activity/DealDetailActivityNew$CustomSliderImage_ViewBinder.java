package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates a new binding for a slider item every time bind is called.
 */
public final class DealDetailActivityNew$CustomSliderImage_ViewBinder implements e_2<DealDetailActivityNew.CustomSliderImage> {
    @Override
    public Unbinder bind(b_2 b, DealDetailActivityNew.CustomSliderImage target, Object source) {
        return new DealDetailActivityNew$CustomSliderImage_ViewBinding<>(target, b, source);
    }
}
