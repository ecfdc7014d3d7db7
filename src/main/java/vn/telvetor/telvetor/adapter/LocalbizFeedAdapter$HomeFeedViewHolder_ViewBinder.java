/*
 * Adapts the view-binding interface for the feed row holder: each bind call returns a new binding
 * object that fills the holder's view fields from source.
 */
package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocalbizFeedAdapter$HomeFeedViewHolder_ViewBinder implements ViewBinder<LocalbizFeedAdapter.HomeFeedViewHolder> {
  @Override public Unbinder bind(Finder finder, LocalbizFeedAdapter.HomeFeedViewHolder target,
      Object source) {
    return new LocalbizFeedAdapter$HomeFeedViewHolder_ViewBinding<>(target, finder, source);
  }
}
