/*
 * Gives ButterKnife the binding for OrderCanceledActivity: it builds an
 * OrderCanceledActivity_ViewBinding, which does the lookups, and returns it as the Unbinder.
 */
package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderCanceledActivity_ViewBinder implements ViewBinder<OrderCanceledActivity> {
  @Override public Unbinder bind(Finder finder, OrderCanceledActivity target, Object source) {
    return new OrderCanceledActivity_ViewBinding<>(target, finder, source);
  }
}
