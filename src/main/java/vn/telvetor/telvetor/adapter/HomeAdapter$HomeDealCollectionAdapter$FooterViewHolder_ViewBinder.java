package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding for a footer holder. The returned Unbinder releases its single view.
 */
public final class HomeAdapter$HomeDealCollectionAdapter$FooterViewHolder_ViewBinder implements e_2<HomeAdapter.HomeDealCollectionAdapter.FooterViewHolder> {
  @Override
  public Unbinder bind(b_2 finder, HomeAdapter.HomeDealCollectionAdapter.FooterViewHolder target, Object source) {
    return new HomeAdapter$HomeDealCollectionAdapter$FooterViewHolder_ViewBinding<>(target, finder, source);
  }
}
