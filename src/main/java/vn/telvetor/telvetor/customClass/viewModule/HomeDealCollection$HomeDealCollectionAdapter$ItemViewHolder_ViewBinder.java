/*
 * Creates the binding for a deal item holder. bind passes the holder, finder and source to
 * ItemViewHolder_ViewBinding, which looks up the five views when constructed and is returned so
 * they can be released.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeDealCollection$HomeDealCollectionAdapter$ItemViewHolder_ViewBinder implements ViewBinder<HomeDealCollection.HomeDealCollectionAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HomeDealCollection.HomeDealCollectionAdapter.ItemViewHolder target,
      Object source) {
    return new HomeDealCollection$HomeDealCollectionAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
