/*
 * ButterKnife entry point for CitySelectAdapter.SimpleListVH. bind returns a _ViewBinding that
 * fills the holder's row views and acts as its Unbinder.
 */
package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CitySelectAdapter$SimpleListVH_ViewBinder implements ViewBinder<CitySelectAdapter.SimpleListVH> {
  @Override public Unbinder bind(Finder finder, CitySelectAdapter.SimpleListVH target,
      Object source) {
    return new CitySelectAdapter$SimpleListVH_ViewBinding<>(target, finder, source);
  }
}
