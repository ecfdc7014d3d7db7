/*
 * Binder entry point for UserDealActivity. bind returns a UserDealActivity_ViewBinding, which
 * performs the view lookups and their later clearing.
 */
package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserDealActivity_ViewBinder implements ViewBinder<UserDealActivity> {
  @Override public Unbinder bind(Finder finder, UserDealActivity target, Object source) {
    return new UserDealActivity_ViewBinding<>(target, finder, source);
  }
}
