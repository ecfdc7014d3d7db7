/*
 * Binds a DealCollectionAdapter.HeaderViewHolder by building its view binding, which finds the
 * header views in source and is returned as the Unbinder that later clears them.
 */
package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DealCollectionAdapter$HeaderViewHolder_ViewBinder implements ViewBinder<DealCollectionAdapter.HeaderViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DealCollectionAdapter.HeaderViewHolder target, Object source) {
    return new DealCollectionAdapter$HeaderViewHolder_ViewBinding<>(target, finder, source);
  }
}
