package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding for a DealCollectionViewHolder. The returned Unbinder releases its views.
 */
public final class HomeAdapter$DealCollectionViewHolder_ViewBinder implements e_2<HomeAdapter.DealCollectionViewHolder> {
  @Override
  public Unbinder bind(b_2 finder, HomeAdapter.DealCollectionViewHolder target, Object source) {
    return new HomeAdapter$DealCollectionViewHolder_ViewBinding<>(target, finder, source);
  }
}
