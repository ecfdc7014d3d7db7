package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding for target, and the returned Unbinder clears what it set.
 */
public final class BizDetail_PhotoFragment_ViewBinder implements e_2<BizDetail_PhotoFragment> {
  @Override public Unbinder bind(b_2 finder, BizDetail_PhotoFragment target, Object source) {
    return new BizDetail_PhotoFragment_ViewBinding<>(target, finder, source);
  }
}
