/*
 * Hands ButterKnife's bind request for a deal row holder to the matching ViewBinding, whose
 * constructor fills the holder's view fields and whose unbind clears them.
 */
package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrandDetail_DealFragment$DealAdapter$ItemViewHolder_ViewBinder implements ViewBinder<BrandDetail_DealFragment.DealAdapter.ItemViewHolder> {
  public Unbinder bind(Finder finder, BrandDetail_DealFragment.DealAdapter.ItemViewHolder target, Object source) {
    return new BrandDetail_DealFragment$DealAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
