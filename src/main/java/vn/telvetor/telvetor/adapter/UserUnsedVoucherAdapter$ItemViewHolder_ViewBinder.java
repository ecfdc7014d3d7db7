/*
 * Builds the view binding for one voucher list row: the single bind method hands the row holder,
 * view finder and source to a new binding object.
 */
package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserUnsedVoucherAdapter$ItemViewHolder_ViewBinder implements ViewBinder<UserUnsedVoucherAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final UserUnsedVoucherAdapter.ItemViewHolder target,
      Object source) {
    return new UserUnsedVoucherAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
