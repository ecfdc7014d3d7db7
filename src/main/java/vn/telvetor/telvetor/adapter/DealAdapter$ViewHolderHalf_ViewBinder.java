package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding that sets the grid cell holder's views.
 */
public final class DealAdapter$ViewHolderHalf_ViewBinder
  implements e_2<DealAdapter.ViewHolderHalf> {
  @Override
  public Unbinder bind(final b_2 finder, final DealAdapter.ViewHolderHalf target,
      Object source) {
    return new DealAdapter$ViewHolderHalf_ViewBinding<>(target, finder, source);
  }
}
