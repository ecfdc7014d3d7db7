package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding for the top banner holder. The returned Unbinder releases the slider views.
 */
public final class HomeAdapter$TopBannerViewHolder_ViewBinder implements e_2<HomeAdapter.TopBannerViewHolder> {
  @Override
  public Unbinder bind(b_2 finder, HomeAdapter.TopBannerViewHolder target, Object source) {
    return new HomeAdapter$TopBannerViewHolder_ViewBinding<>(target, finder, source);
  }
}
