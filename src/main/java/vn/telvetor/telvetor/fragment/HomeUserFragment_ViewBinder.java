/*
 * Lets ButterKnife bind a HomeUserFragment by creating a HomeUserFragment_ViewBinding, which also
 * serves as the returned unbinder.
 */
package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeUserFragment_ViewBinder implements ViewBinder<HomeUserFragment> {
  @Override public Unbinder bind(Finder finder, HomeUserFragment target, Object source) {
    return new HomeUserFragment_ViewBinding<>(target, finder, source);
  }
}
