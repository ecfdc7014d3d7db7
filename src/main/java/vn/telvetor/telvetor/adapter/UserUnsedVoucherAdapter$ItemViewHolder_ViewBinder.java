package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates a new binding for each holder. Every row therefore gets its own field lookups.
 */
public final class UserUnsedVoucherAdapter$ItemViewHolder_ViewBinder implements e_2<UserUnsedVoucherAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(final b_2 finder, final UserUnsedVoucherAdapter.ItemViewHolder target,
      Object source) {
    return new UserUnsedVoucherAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
