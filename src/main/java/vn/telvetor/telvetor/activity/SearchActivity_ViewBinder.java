/*
 * Links SearchActivity to ButterKnife: bind creates a SearchActivity_ViewBinding, which fills the
 * view fields and is returned as the Unbinder.
 */
package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchActivity_ViewBinder implements ViewBinder<SearchActivity> {
  @Override public Unbinder bind(final Finder finder, final SearchActivity target,
      Object source) {
    return new SearchActivity_ViewBinding<>(target, finder, source);
  }
}
