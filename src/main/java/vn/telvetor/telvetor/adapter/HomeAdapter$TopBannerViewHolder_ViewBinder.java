/*
 * Supplies ButterKnife with the binding for the home list's top banner holder. bind builds it,
 * which sets the slider and its indicator.
 */
package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeAdapter$TopBannerViewHolder_ViewBinder implements ViewBinder<HomeAdapter.TopBannerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HomeAdapter.TopBannerViewHolder target, Object source) {
    return new HomeAdapter$TopBannerViewHolder_ViewBinding<>(target, finder, source);
  }
}
