/*
 * Supplies ButterKnife with the binding for a deal-collection row holder. bind constructs that
 * binding, which fills the holder's views, and returns it as the unbinder.
 */
package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeAdapter$DealCollectionViewHolder_ViewBinder implements ViewBinder<HomeAdapter.DealCollectionViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HomeAdapter.DealCollectionViewHolder target, Object source) {
    return new HomeAdapter$DealCollectionViewHolder_ViewBinding<>(target, finder, source);
  }
}
