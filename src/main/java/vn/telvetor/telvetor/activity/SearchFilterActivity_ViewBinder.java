/*
 * Binder for SearchFilterActivity: bind only creates a SearchFilterActivity_ViewBinding, whose
 * constructor does all the view lookups.
 */
package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchFilterActivity_ViewBinder implements ViewBinder<SearchFilterActivity> {
  @Override public Unbinder bind(Finder finder, SearchFilterActivity target, Object source) {
    return new SearchFilterActivity_ViewBinding<>(target, finder, source);
  }
}
