/*
 * Creates a BizDetail_DetailFragment_ViewBinding for the given target and source and returns it as
 * the Unbinder used later to release it.
 */
package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BizDetail_DetailFragment_ViewBinder implements ViewBinder<BizDetail_DetailFragment> {
  @Override public Unbinder bind(Finder finder, BizDetail_DetailFragment target, Object source) {
    return new BizDetail_DetailFragment_ViewBinding<>(target, finder, source);
  }
}
