/*
 * Hands ButterKnife's bind request for the location fragment to the ViewBinding that fills and
 * clears its three views.
 */
package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrandDetail_LocationFragment_ViewBinder implements ViewBinder<BrandDetail_LocationFragment> {
  public Unbinder bind(Finder finder, BrandDetail_LocationFragment target, Object source) {
    return new BrandDetail_LocationFragment_ViewBinding<>(target, finder, source);
  }
}
