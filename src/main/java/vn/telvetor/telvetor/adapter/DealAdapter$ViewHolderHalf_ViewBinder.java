/*
 * Connects ButterKnife to the half-width grid holder: bind creates a binding for the given holder
 * and source and returns it as the Unbinder.
 */
package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DealAdapter$ViewHolderHalf_ViewBinder
  implements ViewBinder<DealAdapter.ViewHolderHalf> {
  @Override
  public Unbinder bind(final Finder finder, final DealAdapter.ViewHolderHalf target,
      Object source) {
    return new DealAdapter$ViewHolderHalf_ViewBinding<>(target, finder, source);
  }
}
