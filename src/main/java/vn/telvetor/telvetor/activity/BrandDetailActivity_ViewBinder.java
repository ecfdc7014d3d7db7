/*
 * Creates a BrandDetailActivity_ViewBinding for the given target and view source, returning it as
 * the Unbinder that later clears those bindings.
 */
package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrandDetailActivity_ViewBinder implements ViewBinder<BrandDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, BrandDetailActivity target, Object source) {
    return new BrandDetailActivity_ViewBinding<>(target, finder, source);
  }
}
