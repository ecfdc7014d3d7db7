/*
 * Lets ButterKnife bind a HomeFeedFragment by returning a new HomeFeedFragment_ViewBinding for the
 * target and source as its Unbinder.
 */
package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFeedFragment_ViewBinder implements ViewBinder<HomeFeedFragment> {
  @Override public Unbinder bind(Finder finder, HomeFeedFragment target, Object source) {
    return new HomeFeedFragment_ViewBinding<>(target, finder, source);
  }
}
