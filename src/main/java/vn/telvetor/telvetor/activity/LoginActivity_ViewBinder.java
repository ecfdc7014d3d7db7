package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

public final class LoginActivity_ViewBinder implements e_2<LoginActivity> {
  @Override public Unbinder bind(b_2 finder, final LoginActivity target, Object source) {
    return new LoginActivity_ViewBinding<>(target, finder, source);
  }
}
