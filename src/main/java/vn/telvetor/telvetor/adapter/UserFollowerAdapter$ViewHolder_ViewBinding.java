/*
 * Fills the four view fields of a UserFollowerAdapter.ViewHolder from its item layout, and clears
 * them on unbind. Each findRequiredViewAsType lookup needs its id to exist with the given type.
 * Both row layouts the adapter inflates use this same holder, so each must supply all four ids. A
 * second unbind throws because target is nulled.
 */
package vn.telvetor.telvetor.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.joanzapata.iconify.widget.IconButton;
import com.makeramen.roundedimageview.RoundedImageView;

import vn.telvetor.telvetor.R;

public class UserFollowerAdapter$ViewHolder_ViewBinding<T extends UserFollowerAdapter.ViewHolder> implements Unbinder {
  /**
   * Null after unbind, and that marks the bindings as cleared.
   */
  protected T target;

  public UserFollowerAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.followerAva = finder.findRequiredViewAsType(source, R.id.follower_ava, "field 'followerAva'", RoundedImageView.class);
    target.followerName = finder.findRequiredViewAsType(source, R.id.follower_name, "field 'followerName'", TextView.class);
    target.followerStatistic = finder.findRequiredViewAsType(source, R.id.follower_statistic, "field 'followerStatistic'", TextView.class);
    target.followBtn = finder.findRequiredViewAsType(source, R.id.follow_btn, "field 'followBtn'", IconButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.followerAva = null;
    target.followerName = null;
    target.followerStatistic = null;
    target.followBtn = null;

    this.target = null;
  }
}
