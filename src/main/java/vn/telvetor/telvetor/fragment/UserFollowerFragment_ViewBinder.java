/*
 * Gives ButterKnife a factory that binds a UserFollowerFragment by creating its view binding for
 * the given source.
 */
package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserFollowerFragment_ViewBinder implements ViewBinder<UserFollowerFragment> {
  @Override public Unbinder bind(Finder finder, UserFollowerFragment target, Object source) {
    // The returned binding is what the caller later unbinds.
    return new UserFollowerFragment_ViewBinding<>(target, finder, source);
  }
}
