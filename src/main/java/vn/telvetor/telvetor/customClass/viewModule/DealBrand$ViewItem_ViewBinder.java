package vn.telvetor.telvetor.customClass.viewModule;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Builds the binding that fills ViewItem's fields and click handlers.
 */
public final class DealBrand$ViewItem_ViewBinder implements e_2<DealBrand.ViewItem> {
  @Override public Unbinder bind(b_2 finder, DealBrand.ViewItem target, Object source) {
    return new DealBrand$ViewItem_ViewBinding<>(target, finder, source);
  }
}
