package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding for a UserUsedVoucherFragment. The returned Unbinder clears the view fields
 * it set.
 */
public final class UserUsedVoucherFragment_ViewBinder implements ViewBinder<UserUsedVoucherFragment> {
  @Override
  public Unbinder bind(Finder finder, UserUsedVoucherFragment target, Object source) {
    return new UserUsedVoucherFragment_ViewBinding<>(target, finder, source);
  }
}
