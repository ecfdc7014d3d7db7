/*
 * Lets ButterKnife bind a TopDeal.ItemViewHolder by creating a TopDeal$ItemViewHolder_ViewBinding
 * that looks up its views in the given source.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopDeal$ItemViewHolder_ViewBinder implements ViewBinder<TopDeal.ItemViewHolder> {
  @Override public Unbinder bind(Finder finder, TopDeal.ItemViewHolder target, Object source) {
    return new TopDeal$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
