/*
 * Creates the FindFriendActivity_ViewBinding that fills the activity's views and returns it as the
 * Unbinder used to release them.
 */
package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindFriendActivity_ViewBinder implements ViewBinder<FindFriendActivity> {
  @Override
  public Unbinder bind(Finder source, FindFriendActivity target, Object object) {
    return new FindFriendActivity_ViewBinding<>(target, source, object);
  }
}
