/*
 * Creates the view binding for a DealDetail_TermOfUseFragment from the given finder and source.
 */
package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DealDetail_TermOfUseFragment_ViewBinder implements ViewBinder<DealDetail_TermOfUseFragment> {
  @Override
  public Unbinder bind(Finder finder, DealDetail_TermOfUseFragment target, Object source) {
    return new DealDetail_TermOfUseFragment_ViewBinding<>(target, finder, source);
  }
}
