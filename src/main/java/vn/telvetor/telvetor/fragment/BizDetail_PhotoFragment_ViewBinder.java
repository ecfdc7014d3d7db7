/*
 * Creates a BizDetail_PhotoFragment_ViewBinding for the target and source and returns it as its
 * Unbinder.
 */
package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BizDetail_PhotoFragment_ViewBinder implements ViewBinder<BizDetail_PhotoFragment> {
  @Override public Unbinder bind(Finder finder, BizDetail_PhotoFragment target, Object source) {
    return new BizDetail_PhotoFragment_ViewBinding<>(target, finder, source);
  }
}
