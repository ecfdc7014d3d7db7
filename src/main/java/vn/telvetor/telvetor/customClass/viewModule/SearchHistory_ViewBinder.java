/*
 * Butter Knife binder for SearchHistory that hands target, finder and source to
 * SearchHistory_ViewBinding and returns it as the Unbinder.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchHistory_ViewBinder implements ViewBinder<SearchHistory> {
  @Override public Unbinder bind(Finder finder, SearchHistory target, Object source) {
    return new SearchHistory_ViewBinding<>(target, finder, source);
  }
}
