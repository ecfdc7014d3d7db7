/*
 * Creates the binding for a deal-row footer holder. bind passes the holder, finder and source to
 * FooterViewHolder_ViewBinding, which does the lookup when it is constructed and is returned so
 * the lookup can be undone.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeDealCollection$HomeDealCollectionAdapter$FooterViewHolder_ViewBinder implements ViewBinder<HomeDealCollection.HomeDealCollectionAdapter.FooterViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HomeDealCollection.HomeDealCollectionAdapter.FooterViewHolder target,
      Object source) {
    return new HomeDealCollection$HomeDealCollectionAdapter$FooterViewHolder_ViewBinding<>(target, finder, source);
  }
}
