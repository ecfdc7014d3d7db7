package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

public final class DealDetail_HightlightFragment_ViewBinder
        implements
                e_2<DealDetail_HightlightFragment> {
    /**
     * Builds the binding that assigns the target's view fields from source.
     */
    @Override
    public Unbinder bind(b_2 finder, DealDetail_HightlightFragment target, Object source) {
        return new DealDetail_HightlightFragment_ViewBinding<>(target, finder, source);
    }
}
