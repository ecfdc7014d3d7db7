package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding that fills this activity's views and click listeners.
 */
public final class SplashScreenActivity_ViewBinder implements e_2<SplashScreenActivity> {
  @Override public Unbinder bind(b_2 finder, SplashScreenActivity target, Object source) {
    return new SplashScreenActivity_ViewBinding<>(target, finder, source);
  }
}
