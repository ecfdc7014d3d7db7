package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding that fills OrderHistoryActivity's view fields from the given source.
 */
public final class OrderHistoryActivity_ViewBinder implements e_2<OrderHistoryActivity> {
  @Override public Unbinder bind(b_2 finder, OrderHistoryActivity target, Object source) {
    return new OrderHistoryActivity_ViewBinding<>(target, finder, source);
  }
}
