/*
 * Lets ButterKnife bind LocalbizDetailActivityNew by creating a
 * LocalbizDetailActivityNew_ViewBinding, which it returns as the Unbinder.
 */
package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocalbizDetailActivityNew_ViewBinder implements ViewBinder<LocalbizDetailActivityNew> {
  @Override public Unbinder bind(Finder finder, LocalbizDetailActivityNew target, Object source) {
    return new LocalbizDetailActivityNew_ViewBinding<>(target, finder, source);
  }
}
