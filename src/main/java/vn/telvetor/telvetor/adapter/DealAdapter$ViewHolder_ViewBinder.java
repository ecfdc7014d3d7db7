package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding that sets the list row holder's views.
 */
public final class DealAdapter$ViewHolder_ViewBinder
  implements e_2<DealAdapter.ViewHolder> {
  @Override
  public Unbinder bind(final b_2 finder, final DealAdapter.ViewHolder target, Object source) {
    return new DealAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
