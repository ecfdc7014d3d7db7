/*
 * Supplies ButterKnife with the binding for a deal cell in a row's horizontal list. bind returns
 * the new binding, which also serves as the unbinder for those views.
 */
package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeAdapter$HomeDealCollectionAdapter$ItemViewHolder_ViewBinder implements ViewBinder<HomeAdapter.HomeDealCollectionAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HomeAdapter.HomeDealCollectionAdapter.ItemViewHolder target, Object source) {
    return new HomeAdapter$HomeDealCollectionAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
