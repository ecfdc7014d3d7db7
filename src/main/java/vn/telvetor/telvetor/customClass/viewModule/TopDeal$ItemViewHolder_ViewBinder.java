package vn.telvetor.telvetor.customClass.viewModule;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Returns a new binding that fills an ItemViewHolder's view fields from source.
 */
public final class TopDeal$ItemViewHolder_ViewBinder implements e_2<TopDeal.ItemViewHolder> {
  @Override public Unbinder bind(b_2 finder, TopDeal.ItemViewHolder target, Object source) {
    return new TopDeal$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
