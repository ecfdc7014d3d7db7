/*
 * Hands ButterKnife's bind request for the deal fragment to the ViewBinding that fills and later
 * clears its views.
 */
package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrandDetail_DealFragment_ViewBinder implements ViewBinder<BrandDetail_DealFragment> {
  public Unbinder bind(Finder finder, BrandDetail_DealFragment target, Object source) {
    return new BrandDetail_DealFragment_ViewBinding<>(target, finder, source);
  }
}
