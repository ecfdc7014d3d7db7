package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates a new binding for the activity on every bind call.
 */
public final class UserDetailActivityNew_ViewBinder implements e_2<UserDetailActivityNew> {
  @Override public Unbinder bind(b_2 finder, UserDetailActivityNew target, Object source) {
    return new UserDetailActivityNew_ViewBinding<>(target, finder, source);
  }
}
