package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Builds the binding for one fragment. The returned Unbinder clears those views.
 */
public final class BizDetail_ReviewFragment_ViewBinder implements e_2<BizDetail_ReviewFragment> {
    @Override public Unbinder bind(b_2 finder, BizDetail_ReviewFragment target, Object source) {
        return new BizDetail_ReviewFragment_ViewBinding<>(target, finder, source);
    }
}
