/*
 * Lets ButterKnife bind a LocalbizSelectActivity by creating a LocalbizSelectActivity_ViewBinding
 * for the given target and source and returning it as the Unbinder.
 */
package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocalbizSelectActivity_ViewBinder implements ViewBinder<LocalbizSelectActivity> {
  @Override public Unbinder bind(Finder finder, LocalbizSelectActivity target, Object source) {
    return new LocalbizSelectActivity_ViewBinding<>(target, finder, source);
  }
}
