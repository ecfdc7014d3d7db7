/*
 * Connects ButterKnife's binding to PaymentConfirmation2Activity: bind builds a
 * PaymentConfirmation2Activity_ViewBinding from the target, finder and source, and returns it as
 * the Unbinder.
 */
package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentConfirmation2Activity_ViewBinder implements ViewBinder<PaymentConfirmation2Activity> {
  @Override public Unbinder bind(Finder finder, PaymentConfirmation2Activity target,
                                 Object source) {
    return new PaymentConfirmation2Activity_ViewBinding<>(target, finder, source);
  }
}
