package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds a holder by creating a binding that finds each of its views in source.
 */
public final class HomeFeedAdapterNew$HomeFeedViewHolder_ViewBinder implements ViewBinder<HomeFeedAdapterNew.HomeFeedViewHolder> {
  @Override public Unbinder bind(Finder finder, HomeFeedAdapterNew.HomeFeedViewHolder target,
      Object source) {
    return new HomeFeedAdapterNew$HomeFeedViewHolder_ViewBinding<>(target, finder, source);
  }
}
