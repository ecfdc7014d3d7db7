/*
 * Binds UserFollowerAdapter.ViewHolder by creating its ViewBinding, which looks the views up
 * immediately and is returned as the Unbinder that clears them.
 */
package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserFollowerAdapter$ViewHolder_ViewBinder implements ViewBinder<UserFollowerAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserFollowerAdapter.ViewHolder target, Object source) {
    return new UserFollowerAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
