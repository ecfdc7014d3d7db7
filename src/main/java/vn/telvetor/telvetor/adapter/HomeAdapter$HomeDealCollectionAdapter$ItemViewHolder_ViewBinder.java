package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding for a deal item holder. The returned Unbinder releases its five views.
 */
public final class HomeAdapter$HomeDealCollectionAdapter$ItemViewHolder_ViewBinder implements e_2<HomeAdapter.HomeDealCollectionAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(b_2 finder, HomeAdapter.HomeDealCollectionAdapter.ItemViewHolder target, Object source) {
    return new HomeAdapter$HomeDealCollectionAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
