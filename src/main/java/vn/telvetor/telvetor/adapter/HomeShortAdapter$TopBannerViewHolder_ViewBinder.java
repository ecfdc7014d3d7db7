/*
 * Hands the binding of a top banner holder to its binding class and returns that object, so the
 * caller can later clear the bound views.
 */
package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeShortAdapter$TopBannerViewHolder_ViewBinder implements ViewBinder<HomeShortAdapter.TopBannerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HomeShortAdapter.TopBannerViewHolder target, Object source) {
    return new HomeShortAdapter$TopBannerViewHolder_ViewBinding<>(target, finder, source);
  }
}
