/*
 * Creates the view binding for a HomeDealFragment from the given finder and source.
 */
package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeDealFragment_ViewBinder implements ViewBinder<HomeDealFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeDealFragment target, Object source) {
    return new HomeDealFragment_ViewBinding<>(target, finder, source);
  }
}
