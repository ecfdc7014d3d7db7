package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds a header holder by creating a binding that finds its button in source.
 */
public final class HomeFeedAdapterNew$HomeFeedHeaderViewHolder_ViewBinder implements ViewBinder<HomeFeedAdapterNew.HomeFeedHeaderViewHolder> {
  @Override public Unbinder bind(Finder finder, HomeFeedAdapterNew.HomeFeedHeaderViewHolder target,
      Object source) {
    return new HomeFeedAdapterNew$HomeFeedHeaderViewHolder_ViewBinding<>(target, finder, source);
  }
}
