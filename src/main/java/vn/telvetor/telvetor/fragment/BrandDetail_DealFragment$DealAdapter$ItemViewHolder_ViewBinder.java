package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding that fills and later clears an ItemViewHolder's view fields.
 */
public final class BrandDetail_DealFragment$DealAdapter$ItemViewHolder_ViewBinder implements e_2<BrandDetail_DealFragment.DealAdapter.ItemViewHolder> {
  public Unbinder bind(b_2 finder, BrandDetail_DealFragment.DealAdapter.ItemViewHolder target, Object source) {
    return new BrandDetail_DealFragment$DealAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
