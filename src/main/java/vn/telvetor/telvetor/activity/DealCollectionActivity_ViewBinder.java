/*
 * Creates a DealCollectionActivity_ViewBinding for the given target and view source, returning it
 * as the Unbinder that later clears those bindings.
 */
package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DealCollectionActivity_ViewBinder implements ViewBinder<DealCollectionActivity> {
  @Override
  public Unbinder bind(Finder finder, DealCollectionActivity target, Object source) {
    return new DealCollectionActivity_ViewBinding<>(target, finder, source);
  }
}
