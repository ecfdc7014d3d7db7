/*
 * Butter Knife binder for SearchNearBy that hands target, finder and source to
 * SearchNearBy_ViewBinding and returns it as the Unbinder.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchNearBy_ViewBinder implements ViewBinder<SearchNearBy> {
  @Override public Unbinder bind(Finder finder, SearchNearBy target, Object source) {
    return new SearchNearBy_ViewBinding<>(target, finder, source);
  }
}
