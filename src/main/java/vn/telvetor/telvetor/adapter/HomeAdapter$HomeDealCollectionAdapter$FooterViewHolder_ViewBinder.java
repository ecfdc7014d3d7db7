/*
 * Supplies ButterKnife with the binding for the footer cell of a row's horizontal deal list. bind
 * creates the binding that assigns the footer's clickable layout.
 */
package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeAdapter$HomeDealCollectionAdapter$FooterViewHolder_ViewBinder implements ViewBinder<HomeAdapter.HomeDealCollectionAdapter.FooterViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HomeAdapter.HomeDealCollectionAdapter.FooterViewHolder target, Object source) {
    return new HomeAdapter$HomeDealCollectionAdapter$FooterViewHolder_ViewBinding<>(target, finder, source);
  }
}
