package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the activity's view binding for each bind call.
 */
public final class DealDetailActivityNew_ViewBinder implements e_2<DealDetailActivityNew> {
    @Override
    public Unbinder bind(b_2 finder, DealDetailActivityNew target,
                         Object source) {
        return new DealDetailActivityNew_ViewBinding<>(target, finder, source);
    }
}
