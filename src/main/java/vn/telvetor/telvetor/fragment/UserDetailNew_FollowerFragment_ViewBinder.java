/*
 * Hands ButterKnife a binding object that fills the fragment's view fields and click handlers. The
 * returned Unbinder later releases them.
 */
package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserDetailNew_FollowerFragment_ViewBinder implements ViewBinder<UserDetailNew_FollowerFragment> {
  @Override public Unbinder bind(Finder finder, UserDetailNew_FollowerFragment target, Object source) {
    return new UserDetailNew_FollowerFragment_ViewBinding<>(target, finder, source);
  }
}
