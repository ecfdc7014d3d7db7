/*
 * Connects the slide view type to its binding: bind builds a
 * DealDetailActivityNew$CustomSliderImage_ViewBinding, which looks up img and text in source, and
 * returns it as the Unbinder.
 */
package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DealDetailActivityNew$CustomSliderImage_ViewBinder implements ViewBinder<DealDetailActivityNew.CustomSliderImage> {
    @Override
    public Unbinder bind(Finder b, DealDetailActivityNew.CustomSliderImage target, Object source) {
        return new DealDetailActivityNew$CustomSliderImage_ViewBinding<>(target, b, source);
    }
}
