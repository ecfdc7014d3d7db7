/*
 * Builds a UserDetailNew_LikedBizFragment_ViewBinding for the given fragment, view finder and
 * source when the binding library binds the fragment.
 */
package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserDetailNew_LikedBizFragment_ViewBinder implements ViewBinder<UserDetailNew_LikedBizFragment> {
  @Override public Unbinder bind(Finder finder, UserDetailNew_LikedBizFragment target,
      Object source) {
    return new UserDetailNew_LikedBizFragment_ViewBinding<>(target, finder, source);
  }
}
