/*
 * Butter Knife entry point that creates UserDetailActivityNew_ViewBinding for an activity, passing
 * the finder and view source through.
 */
package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserDetailActivityNew_ViewBinder implements ViewBinder<UserDetailActivityNew> {
  @Override public Unbinder bind(Finder finder, UserDetailActivityNew target, Object source) {
    return new UserDetailActivityNew_ViewBinding<>(target, finder, source);
  }
}
