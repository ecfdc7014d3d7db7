/*
 * Builds the activity's DealDetailActivityNew_ViewBinding from target, finder and source and
 * returns it as the Unbinder.
 */
package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DealDetailActivityNew_ViewBinder implements ViewBinder<DealDetailActivityNew> {
    @Override
    public Unbinder bind(Finder finder, DealDetailActivityNew target,
                         Object source) {
        return new DealDetailActivityNew_ViewBinding<>(target, finder, source);
    }
}
