package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding that fills an ItemViewHolder's view fields from its item view.
 */
public final class LocalbizOldAdapter$ItemViewHolder_ViewBinder implements e_2<LocalbizOldAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(b_2 finder, LocalbizOldAdapter.ItemViewHolder target, Object source) {
    return new LocalbizOldAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
