/*
 * Fills the six view fields of a UserFollowerAdapterNew.ItemViewHolder from the item view, and
 * clears them on unbind. anchor is found with findRequiredView as a plain View with no type check,
 * while the others go through findRequiredViewAsType. The followBtn field is read from the
 * user_follow_btn id, not follow_btn. unbind nulls all six fields and then target, so calling it
 * again throws.
 */
package vn.telvetor.telvetor.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;

import vn.telvetor.telvetor.R;

public class UserFollowerAdapterNew$ItemViewHolder_ViewBinding<T extends UserFollowerAdapterNew.ItemViewHolder> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. Its null state is how a repeated unbind is
   * detected.
   */
  protected T target;

  public UserFollowerAdapterNew$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.anchor = finder.findRequiredView(source, R.id.anchor, "field 'anchor'");
    target.followerAva = finder.findRequiredViewAsType(source, R.id.follower_ava, "field 'followerAva'", RoundedImageView.class);
    target.followerStatistic = finder.findRequiredViewAsType(source, R.id.follower_statistic, "field 'followerStatistic'", TextView.class);
    target.followBtn = finder.findRequiredViewAsType(source, R.id.user_follow_btn, "field 'followBtn'", ImageView.class);
    target.userFollowContainer = finder.findRequiredViewAsType(source, R.id.user_follow_container, "field 'userFollowContainer'", LinearLayout.class);
    target.followerName = finder.findRequiredViewAsType(source, R.id.follower_name, "field 'followerName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.anchor = null;
    target.followerAva = null;
    target.followerStatistic = null;
    target.followBtn = null;
    target.userFollowContainer = null;
    target.followerName = null;

    this.target = null;
  }
}
