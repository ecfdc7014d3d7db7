package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates a new binding for each holder; the returned Unbinder clears its fields.
 */
public final class SimpleDealAdapter$ViewHolder_ViewBinder implements e_2<SimpleDealAdapter.ViewHolder> {
  @Override
  public Unbinder bind(b_2 finder, SimpleDealAdapter.ViewHolder target,
      Object source) {
    return new SimpleDealAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
