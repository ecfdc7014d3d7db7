package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding for a UserUsedVoucherFragment. The returned Unbinder clears the view fields
 * it set.
 */
public final class UserUsedVoucherFragment_ViewBinder implements e_2<UserUsedVoucherFragment> {
  @Override
  public Unbinder bind(b_2 finder, UserUsedVoucherFragment target, Object source) {
    return new UserUsedVoucherFragment_ViewBinding<>(target, finder, source);
  }
}
