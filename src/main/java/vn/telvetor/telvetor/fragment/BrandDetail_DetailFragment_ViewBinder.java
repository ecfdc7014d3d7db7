/*
 * Hands ButterKnife's bind request for the detail fragment to the ViewBinding that sets up its
 * views and click.
 */
package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrandDetail_DetailFragment_ViewBinder implements ViewBinder<BrandDetail_DetailFragment> {
  public Unbinder bind(Finder finder, BrandDetail_DetailFragment target, Object source) {
    return new BrandDetail_DetailFragment_ViewBinding<>(target, finder, source);
  }
}
