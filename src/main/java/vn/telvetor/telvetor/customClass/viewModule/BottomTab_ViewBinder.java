/*
 * Lets ButterKnife bind a BottomTab by creating a BottomTab_ViewBinding for the target and source
 * and returning it as the Unbinder.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BottomTab_ViewBinder implements ViewBinder<BottomTab> {
  @Override public Unbinder bind(Finder finder, BottomTab target, Object source) {
    return new BottomTab_ViewBinding<>(target, finder, source);
  }
}
