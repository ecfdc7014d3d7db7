/*
 * Connects ButterKnife to the full-width list holder: bind creates a binding for the holder and
 * source and returns it as the Unbinder.
 */
package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DealAdapter$ViewHolder_ViewBinder
  implements ViewBinder<DealAdapter.ViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final DealAdapter.ViewHolder target, Object source) {
    return new DealAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
