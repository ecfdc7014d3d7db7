package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding that sets the header holder's views and click handlers.
 */
public final class DealAdapter$ViewHeaderHolder_ViewBinder
  implements e_2<DealAdapter.ViewHeaderHolder> {
  @Override
  public Unbinder bind(final b_2 finder, final DealAdapter.ViewHeaderHolder target,
      Object source) {
    return new DealAdapter$ViewHeaderHolder_ViewBinding<>(target, finder, source);
  }
}
