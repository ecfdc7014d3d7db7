/*
 * Creates the view binding for an OrderSuccessActivity and returns it as the Unbinder that later
 * releases those views.
 */
package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderSuccessActivity_ViewBinder implements ViewBinder<OrderSuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderSuccessActivity target, Object source) {
    return new OrderSuccessActivity_ViewBinding<>(target, finder, source);
  }
}
