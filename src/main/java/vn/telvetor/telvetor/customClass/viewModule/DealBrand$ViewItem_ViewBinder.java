/*
 * Lets ButterKnife bind a DealBrand.ViewItem by creating its DealBrand$ViewItem_ViewBinding, which
 * serves as the Unbinder.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DealBrand$ViewItem_ViewBinder implements ViewBinder<DealBrand.ViewItem> {
  @Override public Unbinder bind(Finder finder, DealBrand.ViewItem target, Object source) {
    return new DealBrand$ViewItem_ViewBinding<>(target, finder, source);
  }
}
