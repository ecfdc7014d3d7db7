/*
 * Gives ButterKnife a binding for DealDetail_HightlightFragment: bind builds a
 * DealDetail_HightlightFragment_ViewBinding, which fills the fragment's two view fields, and
 * returns it as the Unbinder.
 */
package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DealDetail_HightlightFragment_ViewBinder
        implements
                ViewBinder<DealDetail_HightlightFragment> {
    @Override
    public Unbinder bind(Finder finder, DealDetail_HightlightFragment target, Object source) {
        return new DealDetail_HightlightFragment_ViewBinding<>(target, finder, source);
    }
}
