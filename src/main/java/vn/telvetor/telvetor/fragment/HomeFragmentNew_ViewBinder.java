/*
 * Gives ButterKnife the binder for HomeFragmentNew: bind returns a HomeFragmentNew_ViewBinding
 * that serves as the Unbinder.
 */
package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFragmentNew_ViewBinder implements ViewBinder<HomeFragmentNew> {
  @Override public Unbinder bind(Finder finder, HomeFragmentNew target, Object source) {
    return new HomeFragmentNew_ViewBinding<>(target, finder, source);
  }
}
