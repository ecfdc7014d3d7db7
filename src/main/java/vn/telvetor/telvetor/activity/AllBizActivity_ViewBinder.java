/*
 * Creates an AllBizActivity_ViewBinding for the given activity and source, returning it as the
 * Unbinder that releases the bindings.
 */
package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllBizActivity_ViewBinder implements ViewBinder<AllBizActivity> {
  @Override public Unbinder bind(Finder finder, AllBizActivity target, Object source) {
    return new AllBizActivity_ViewBinding<>(target, finder, source);
  }
}
