/*
 * Creates the view binding for a DealDetail_MenuFragment from the given finder and source.
 */
package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DealDetail_MenuFragment_ViewBinder implements ViewBinder<DealDetail_MenuFragment> {
  @Override
  public Unbinder bind(Finder finder, DealDetail_MenuFragment target, Object source) {
    return new DealDetail_MenuFragment_ViewBinding<>(target, finder, source);
  }
}
