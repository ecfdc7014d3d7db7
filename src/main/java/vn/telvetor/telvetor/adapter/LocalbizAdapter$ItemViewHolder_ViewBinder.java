/*
 * Creates the binding object for a business list item holder; that object fills the holder's views
 * at once and can clear them later.
 */
package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocalbizAdapter$ItemViewHolder_ViewBinder implements ViewBinder<LocalbizAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LocalbizAdapter.ItemViewHolder target, Object source) {
    return new LocalbizAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
