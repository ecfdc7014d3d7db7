package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding that fills the activity's view fields from source.
 */
public final class UserOrderHistoryNewActivity_ViewBinder implements e_2<UserOrderHistoryNewActivity> {
  @Override public Unbinder bind(b_2 finder, UserOrderHistoryNewActivity target,
      Object source) {
    return new UserOrderHistoryNewActivity_ViewBinding<>(target, finder, source);
  }
}
