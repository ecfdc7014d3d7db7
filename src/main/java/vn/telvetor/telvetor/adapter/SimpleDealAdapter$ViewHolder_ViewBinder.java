/*
 * Gives ButterKnife an Unbinder for a SimpleDealAdapter.ViewHolder by constructing the matching
 * ViewBinding, which does every view lookup itself.
 */
package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SimpleDealAdapter$ViewHolder_ViewBinder implements ViewBinder<SimpleDealAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SimpleDealAdapter.ViewHolder target,
      Object source) {
    return new SimpleDealAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
