package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding that fills an ItemViewHolder's view fields from its item view.
 */
public final class OrderHistoryAdapter$ItemViewHolder_ViewBinder implements e_2<OrderHistoryAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(b_2 finder, OrderHistoryAdapter.ItemViewHolder target, Object source) {
    return new OrderHistoryAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
