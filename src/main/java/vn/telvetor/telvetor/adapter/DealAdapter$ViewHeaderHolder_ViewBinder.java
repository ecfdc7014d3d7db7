/*
 * Connects ButterKnife to the header holder: bind passes the finder, holder and source to a new
 * binding object and returns it as the Unbinder.
 */
package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DealAdapter$ViewHeaderHolder_ViewBinder
  implements ViewBinder<DealAdapter.ViewHeaderHolder> {
  @Override
  public Unbinder bind(final Finder finder, final DealAdapter.ViewHeaderHolder target,
      Object source) {
    return new DealAdapter$ViewHeaderHolder_ViewBinding<>(target, finder, source);
  }
}
