/*
 * Gives ButterKnife a binding for DealDetail_LocationFragment: bind creates a
 * DealDetail_LocationFragment_ViewBinding for the target and source and returns it as the
 * Unbinder.
 */
package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DealDetail_LocationFragment_ViewBinder
        implements
                ViewBinder<DealDetail_LocationFragment> {
    @Override
    public Unbinder bind(Finder finder, DealDetail_LocationFragment target, Object source) {
        return new DealDetail_LocationFragment_ViewBinding<>(target, finder, source);
    }
}
