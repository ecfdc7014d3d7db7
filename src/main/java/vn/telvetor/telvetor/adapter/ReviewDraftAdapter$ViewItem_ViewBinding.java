/*
 * Holds the view lookups for one ReviewDraftAdapter.ViewItem. The constructor resolves twenty ids
 * against source and stores each view in the matching holder field, and unbind later nulls all of
 * them. The binding keeps the holder in target between the two calls, so unbind works only once; a
 * second call finds target null and throws. The description strings are used only in the error
 * raised when a required view is missing or has another type.
 */
package vn.telvetor.telvetor.adapter;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.customClass.EllipsizingIconTextView;

public class ReviewDraftAdapter$ViewItem_ViewBinding<T extends ReviewDraftAdapter.ViewItem>
  implements Unbinder
{
  /**
   * Set in the constructor and cleared at the end of unbind; null means the bindings have already
   * been released.
   */
  protected T target;

  /**
   * source is whatever the Finder searches, here the row view passed to ButterKnife.bind; lookups
   * run in field order, and the first missing or wrongly typed id stops the constructor with an
   * exception, leaving later fields unset.
   */
  public ReviewDraftAdapter$ViewItem_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.reviewBizAva = finder.findRequiredViewAsType(source, R.id.review_biz_ava, "field 'reviewBizAva'", RoundedImageView.class);
    target.reviewBizName = finder.findRequiredViewAsType(source, R.id.review_biz_name, "field 'reviewBizName'", TextView.class);
    target.reviewBizAddr = finder.findRequiredViewAsType(source, R.id.review_biz_addr, "field 'reviewBizAddr'", TextView.class);
    target.reviewBizHeartBtn = finder.findRequiredViewAsType(source, R.id.review_biz_heart_btn, "field 'reviewBizHeartBtn'", ImageView.class);
    target.reviewBizHeartContainer = finder.findRequiredViewAsType(source, R.id.review_biz_heart_container, "field 'reviewBizHeartContainer'", LinearLayout.class);
    target.reviewBizContainer = finder.findRequiredViewAsType(source, R.id.review_biz_container, "field 'reviewBizContainer'", RelativeLayout.class);
    target.delimiter = finder.findRequiredViewAsType(source, R.id.delimiter, "field 'delimiter'", LinearLayout.class);
    target.reviewUserAva = finder.findRequiredViewAsType(source, R.id.review_user_ava, "field 'reviewUserAva'", RoundedImageView.class);
    target.reviewUserName = finder.findRequiredViewAsType(source, R.id.review_user_name, "field 'reviewUserName'", TextView.class);
    target.reviewUserInfo = finder.findRequiredViewAsType(source, R.id.review_user_info, "field 'reviewUserInfo'", TextView.class);
    target.reviewUserFollowBtn = finder.findRequiredViewAsType(source, R.id.review_user_follow_btn, "field 'reviewUserFollowBtn'", ImageView.class);
    target.reviewUserFollowContainer = finder.findRequiredViewAsType(source, R.id.review_user_follow_container, "field 'reviewUserFollowContainer'", LinearLayout.class);
    target.reviewUserContainer = finder.findRequiredViewAsType(source, R.id.review_user_container, "field 'reviewUserContainer'", RelativeLayout.class);
    // The comment field uses the project's EllipsizingIconTextView, so the layout must declare
    // that class, not a plain TextView, at this id.
    target.reviewCommentText = finder.findRequiredViewAsType(source, R.id.review_comment_text, "field 'reviewCommentText'", EllipsizingIconTextView.class);
    target.feedViewpager = finder.findRequiredViewAsType(source, R.id.feed_viewpager, "field 'feedViewpager'", ViewPager.class);
    target.reviewShareLike = finder.findRequiredViewAsType(source, R.id.review_share_like, "field 'reviewShareLike'", TextView.class);
    target.reviewEditBtn = finder.findRequiredViewAsType(source, R.id.review_edit_btn, "field 'reviewEditBtn'", LinearLayout.class);
    target.reviewDeleteBtn = finder.findRequiredViewAsType(source, R.id.review_delete_btn, "field 'reviewDeleteBtn'", LinearLayout.class);
    target.reviewActionContainer = finder.findRequiredViewAsType(source, R.id.review_action_container, "field 'reviewActionContainer'", RelativeLayout.class);
    target.reviewSavedTime = finder.findRequiredViewAsType(source, R.id.review_saved_time, "field 'reviewSavedTime'", TextView.class);
  }

  /**
   * Releases every view reference held through the holder, then drops the holder itself.
   */
  public void unbind()
  {
    T target = this.target;
    // Guards against a double unbind: after the first call target is null, so calling again throws
    // rather than silently doing nothing.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.reviewBizAva = null;
    target.reviewBizName = null;
    target.reviewBizAddr = null;
    target.reviewBizHeartBtn = null;
    target.reviewBizHeartContainer = null;
    target.reviewBizContainer = null;
    target.delimiter = null;
    target.reviewUserAva = null;
    target.reviewUserName = null;
    target.reviewUserInfo = null;
    target.reviewUserFollowBtn = null;
    target.reviewUserFollowContainer = null;
    target.reviewUserContainer = null;
    target.reviewCommentText = null;
    target.feedViewpager = null;
    target.reviewShareLike = null;
    target.reviewEditBtn = null;
    target.reviewDeleteBtn = null;
    target.reviewActionContainer = null;
    target.reviewSavedTime = null;
    // Cleared last, after the fields, so the guard above rejects any later call.
    this.target = null;
  }
}
