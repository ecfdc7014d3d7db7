/*
 * Implements ButterKnife's ViewBinder for OrderHistoryAdapter item holders; bind passes finder,
 * holder and source to a new OrderHistoryAdapter$ItemViewHolder_ViewBinding, which does every
 * field lookup.
 */
package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderHistoryAdapter$ItemViewHolder_ViewBinder implements ViewBinder<OrderHistoryAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OrderHistoryAdapter.ItemViewHolder target, Object source) {
    return new OrderHistoryAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
