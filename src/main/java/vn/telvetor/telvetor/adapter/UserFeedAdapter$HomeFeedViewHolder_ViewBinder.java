/*
 * Gives ButterKnife a factory for the feed row holder: bind passes target, finder and source to a
 * new ViewBinding, which does every lookup and serves as the Unbinder.
 */
package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserFeedAdapter$HomeFeedViewHolder_ViewBinder
        implements ViewBinder<UserFeedAdapter.HomeFeedViewHolder>
{
    @Override public Unbinder bind(Finder finder, UserFeedAdapter.HomeFeedViewHolder target, Object source)
    {
        return new UserFeedAdapter$HomeFeedViewHolder_ViewBinding<>(target, finder, source);
    }
}
