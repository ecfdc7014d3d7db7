/*
 * Binds a DealCollectionAdapter.ViewHolder by building its view binding, which finds the deal row
 * views in source and is returned as the Unbinder.
 */
package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DealCollectionAdapter$ViewHolder_ViewBinder implements ViewBinder<DealCollectionAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DealCollectionAdapter.ViewHolder target, Object source) {
    return new DealCollectionAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
