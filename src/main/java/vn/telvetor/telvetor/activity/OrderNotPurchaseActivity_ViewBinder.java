package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding that fills OrderNotPurchaseActivity's view fields from the given source.
 */
public final class OrderNotPurchaseActivity_ViewBinder implements e_2<OrderNotPurchaseActivity> {
  @Override public Unbinder bind(b_2 finder, OrderNotPurchaseActivity target, Object source) {
    return new OrderNotPurchaseActivity_ViewBinding<>(target, finder, source);
  }
}
