/*
 * Gives ButterKnife a factory that binds an OrderNotPurchaseActivity by creating an
 * OrderNotPurchaseActivity_ViewBinding from the finder, target and source.
 */
package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderNotPurchaseActivity_ViewBinder implements ViewBinder<OrderNotPurchaseActivity> {
  @Override public Unbinder bind(Finder finder, OrderNotPurchaseActivity target, Object source) {
    return new OrderNotPurchaseActivity_ViewBinding<>(target, finder, source);
  }
}
