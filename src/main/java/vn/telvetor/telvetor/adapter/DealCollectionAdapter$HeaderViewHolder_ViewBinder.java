package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding that fills the header holder's fields for the given source.
 */
public final class DealCollectionAdapter$HeaderViewHolder_ViewBinder implements e_2<DealCollectionAdapter.HeaderViewHolder> {
  @Override
  public Unbinder bind(b_2 finder, DealCollectionAdapter.HeaderViewHolder target, Object source) {
    return new DealCollectionAdapter$HeaderViewHolder_ViewBinding<>(target, finder, source);
  }
}
