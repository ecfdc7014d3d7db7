/*
 * Gives ButterKnife a binding for HomeActivityNew: bind builds a HomeActivityNew_ViewBinding over
 * the source, which wires the views at once and is returned as the Unbinder.
 */
package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeActivityNew_ViewBinder implements ViewBinder<HomeActivityNew> {
  @Override
  public Unbinder bind(Finder finder, HomeActivityNew target, Object source) {
    return new HomeActivityNew_ViewBinding<>(target, finder, source);
  }
}
