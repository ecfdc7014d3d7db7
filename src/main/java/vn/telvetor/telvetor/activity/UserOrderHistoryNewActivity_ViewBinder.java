/*
 * ButterKnife entry point for UserOrderHistoryNewActivity. bind creates the matching _ViewBinding,
 * which fills the activity's view fields and is returned as its Unbinder.
 */
package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserOrderHistoryNewActivity_ViewBinder implements ViewBinder<UserOrderHistoryNewActivity> {
  @Override public Unbinder bind(Finder finder, UserOrderHistoryNewActivity target,
      Object source) {
    return new UserOrderHistoryNewActivity_ViewBinding<>(target, finder, source);
  }
}
