/*
 * Lets ButterKnife bind a TopDeal by creating a TopDeal_ViewBinding over the given source view.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopDeal_ViewBinder implements ViewBinder<TopDeal> {
  @Override public Unbinder bind(Finder finder, TopDeal target, Object source) {
    return new TopDeal_ViewBinding<>(target, finder, source);
  }
}
