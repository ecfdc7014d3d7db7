package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding that fills PaymentActivity's view fields from source.
 */
public final class PaymentActivity_ViewBinder implements e_2<PaymentActivity> {
  @Override public Unbinder bind(b_2 finder, PaymentActivity target, Object source) {
    return new PaymentActivity_ViewBinding<>(target, finder, source);
  }
}
