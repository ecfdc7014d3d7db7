/*
 * Gives ButterKnife a factory that binds a UserDetailNew_ReviewFragment by creating its view
 * binding for the given source.
 */
package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserDetailNew_ReviewFragment_ViewBinder implements ViewBinder<UserDetailNew_ReviewFragment> {
  @Override public Unbinder bind(Finder finder, UserDetailNew_ReviewFragment target, Object source) {
    // Returns the binding so the caller can later call unbind on it.
    return new UserDetailNew_ReviewFragment_ViewBinding<>(target, finder, source);
  }
}
