/*
 * Binder entry point for SplashScreenActivity. bind returns a SplashScreenActivity_ViewBinding,
 * which performs the lookups and later clears them through unbind.
 */
package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SplashScreenActivity_ViewBinder implements ViewBinder<SplashScreenActivity> {
  @Override public Unbinder bind(Finder finder, SplashScreenActivity target, Object source) {
    return new SplashScreenActivity_ViewBinding<>(target, finder, source);
  }
}
