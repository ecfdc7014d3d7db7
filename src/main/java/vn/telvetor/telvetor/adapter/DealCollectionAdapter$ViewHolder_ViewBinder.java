package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding that fills the deal holder's fields for the given source.
 */
public final class DealCollectionAdapter$ViewHolder_ViewBinder implements e_2<DealCollectionAdapter.ViewHolder> {
  @Override
  public Unbinder bind(b_2 finder, DealCollectionAdapter.ViewHolder target, Object source) {
    return new DealCollectionAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
