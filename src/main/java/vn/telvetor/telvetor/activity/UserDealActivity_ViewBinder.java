package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding that fills this activity's views and click listeners.
 */
public final class UserDealActivity_ViewBinder implements e_2<UserDealActivity> {
  @Override public Unbinder bind(b_2 finder, UserDealActivity target, Object source) {
    return new UserDealActivity_ViewBinding<>(target, finder, source);
  }
}
