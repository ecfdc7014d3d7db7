/*
 * Implements ButterKnife's ViewBinder for LocalbizOldAdapter item holders; bind passes finder,
 * holder and source to a new LocalbizOldAdapter$ItemViewHolder_ViewBinding, which does every field
 * lookup.
 */
package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocalbizOldAdapter$ItemViewHolder_ViewBinder implements ViewBinder<LocalbizOldAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LocalbizOldAdapter.ItemViewHolder target, Object source) {
    return new LocalbizOldAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
