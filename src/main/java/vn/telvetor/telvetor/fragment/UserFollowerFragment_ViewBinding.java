/*
 * Fills the follower fragment's five view fields by id from the source and clears them again in
 * unbind. Unlike the review binding, it sets no click listeners.
 */
package vn.telvetor.telvetor.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.joanzapata.iconify.widget.IconTextView;

import vn.telvetor.telvetor.R;

public class UserFollowerFragment_ViewBinding<T extends UserFollowerFragment> implements Unbinder {
  protected T target;

  public UserFollowerFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the expected type.
    target.notfoundIcon = finder.findRequiredViewAsType(source, R.id.notfound_icon, "field 'notfoundIcon'", IconTextView.class);
    target.notfoundText = finder.findRequiredViewAsType(source, R.id.notfound_text, "field 'notfoundText'", TextView.class);
    target.notfoundContainer = finder.findRequiredViewAsType(source, R.id.notfound_container, "field 'notfoundContainer'", RelativeLayout.class);
    target.homeFeedRecyclerview = finder.findRequiredViewAsType(source, R.id.home_feed_recyclerview, "field 'homeFeedRecyclerview'", RecyclerView.class);
    target.swiper = finder.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", SwipeRefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment drop its references to the old view tree.
    target.notfoundIcon = null;
    target.notfoundText = null;
    target.notfoundContainer = null;
    target.homeFeedRecyclerview = null;
    target.swiper = null;

    this.target = null;
  }
}
