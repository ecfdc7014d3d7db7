/*
 * Gives ButterKnife a way to bind DealFilterActivity: bind builds a
 * DealFilterActivity_ViewBinding, which finds the views and serves as the Unbinder.
 */
package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DealFilterActivity_ViewBinder implements ViewBinder<DealFilterActivity> {
  @Override public Unbinder bind(Finder finder, DealFilterActivity target, Object source) {
    return new DealFilterActivity_ViewBinding<>(target, finder, source);
  }
}
