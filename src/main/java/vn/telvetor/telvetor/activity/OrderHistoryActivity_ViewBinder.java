/*
 * Gives ButterKnife a factory that binds an OrderHistoryActivity by creating an
 * OrderHistoryActivity_ViewBinding.
 */
package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderHistoryActivity_ViewBinder implements ViewBinder<OrderHistoryActivity> {
  @Override public Unbinder bind(Finder finder, OrderHistoryActivity target, Object source) {
    return new OrderHistoryActivity_ViewBinding<>(target, finder, source);
  }
}
