/*
 * Gives ButterKnife a binding for DealDetail_DetailFragment: bind builds a
 * DealDetail_DetailFragment_ViewBinding, whose constructor fills the fragment's view fields, and
 * returns it as the Unbinder.
 */
package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DealDetail_DetailFragment_ViewBinder
        implements
                ViewBinder<DealDetail_DetailFragment> {
    @Override
    public Unbinder bind(Finder finder, DealDetail_DetailFragment target, Object source) {
        return new DealDetail_DetailFragment_ViewBinding<>(target, finder, source);
    }
}
