/*
 * Binds UserFollowerAdapterNew.ItemViewHolder by creating its ViewBinding, which looks the views
 * up immediately and is returned as the Unbinder that later clears them.
 */
package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserFollowerAdapterNew$ItemViewHolder_ViewBinder implements ViewBinder<UserFollowerAdapterNew.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserFollowerAdapterNew.ItemViewHolder target, Object source) {
    return new UserFollowerAdapterNew$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
