/*
 * Binds UserDealAdapter.ItemViewHolder by creating its ViewBinding, which looks the views up at
 * once and is returned as the Unbinder that clears them.
 */
package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserDealAdapter$ItemViewHolder_ViewBinder implements ViewBinder<UserDealAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserDealAdapter.ItemViewHolder target, Object source) {
    return new UserDealAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
