package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the view binding for OrderSuccessActivity. Callers must unbind the returned Unbinder.
 */
public final class OrderSuccessActivity_ViewBinder implements e_2<OrderSuccessActivity> {
  @Override
  public Unbinder bind(b_2 finder, OrderSuccessActivity target, Object source) {
    return new OrderSuccessActivity_ViewBinding<>(target, finder, source);
  }
}
