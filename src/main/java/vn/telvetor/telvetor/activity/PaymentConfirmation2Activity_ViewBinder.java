package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the view binding for PaymentConfirmation2Activity from the given finder and source.
 */
public final class PaymentConfirmation2Activity_ViewBinder implements e_2<PaymentConfirmation2Activity> {
  @Override public Unbinder bind(b_2 finder, PaymentConfirmation2Activity target,
                                 Object source) {
    return new PaymentConfirmation2Activity_ViewBinding<>(target, finder, source);
  }
}
