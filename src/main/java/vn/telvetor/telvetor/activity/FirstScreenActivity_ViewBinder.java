/*
 * Returns a new FirstScreenActivity_ViewBinding, which binds the activity's three views and click
 * handlers and later releases them through unbind.
 */
package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FirstScreenActivity_ViewBinder implements ViewBinder<FirstScreenActivity> {
  @Override
  public Unbinder bind(Finder source, FirstScreenActivity target, Object object) {
    return new FirstScreenActivity_ViewBinding<>(target, source, object);
  }
}
