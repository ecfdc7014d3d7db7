/*
 * Gives ButterKnife a binder for DealSpotlight; each bind call builds a DealSpotlight_ViewBinding
 * that fills its view fields.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DealSpotlight_ViewBinder implements ViewBinder<DealSpotlight> {
  @Override
  public Unbinder bind(Finder finder, DealSpotlight target, Object source) {
    return new DealSpotlight_ViewBinding<>(target, finder, source);
  }
}
