/*
 * Gives ButterKnife a binder for DealSpotlightFragment; each bind call builds a new
 * DealSpotlight$DealSpotlightFragment_ViewBinding that fills the fragment's view fields from
 * source.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DealSpotlight$DealSpotlightFragment_ViewBinder implements ViewBinder<DealSpotlight.DealSpotlightFragment> {
  @Override
  public Unbinder bind(Finder finder, DealSpotlight.DealSpotlightFragment target, Object source) {
    return new DealSpotlight$DealSpotlightFragment_ViewBinding<>(target, finder, source);
  }
}
