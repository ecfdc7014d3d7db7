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

/**
 * Assigns every bound field of a HomeFeedViewHolder from the row view, and clears them again on
 * unbind.
 */
public class HomeFeedAdapterNew$HomeFeedViewHolder_ViewBinding<T extends HomeFeedAdapterNew.HomeFeedViewHolder> implements Unbinder {
  protected T target;

  public HomeFeedAdapterNew$HomeFeedViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another type, throws an error whose
    // message names the field.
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
    target.reviewCommentText = finder.findRequiredViewAsType(source, R.id.review_comment_text, "field 'reviewCommentText'", EllipsizingIconTextView.class);
    target.feedViewpager = finder.findRequiredViewAsType(source, R.id.feed_viewpager, "field 'feedViewpager'", ViewPager.class);
    target.reviewShareLikeImg = finder.findRequiredViewAsType(source, R.id.review_share_like_img, "field 'reviewShareLikeImg'", ImageView.class);
    target.reviewShareLike = finder.findRequiredViewAsType(source, R.id.review_share_like, "field 'reviewShareLike'", TextView.class);
    target.reviewLikebtn = finder.findRequiredViewAsType(source, R.id.review_likebtn, "field 'reviewLikebtn'", LinearLayout.class);
    // indicator1 and indicator2 are plain Views, so their lookups do no type check.
    target.indicator1 = finder.findRequiredView(source, R.id.indicator1, "field 'indicator1'");
    target.reviewShareComment = finder.findRequiredViewAsType(source, R.id.review_share_comment, "field 'reviewShareComment'", TextView.class);
    target.reviewCommentbtn = finder.findRequiredViewAsType(source, R.id.review_commentbtn, "field 'reviewCommentbtn'", LinearLayout.class);
    target.indicator2 = finder.findRequiredView(source, R.id.indicator2, "field 'indicator2'");
    target.reviewShareShare = finder.findRequiredViewAsType(source, R.id.review_share_share, "field 'reviewShareShare'", TextView.class);
    target.reviewSharebtn = finder.findRequiredViewAsType(source, R.id.review_sharebtn, "field 'reviewSharebtn'", LinearLayout.class);
    target.reviewShareMore = finder.findRequiredViewAsType(source, R.id.review_share_more, "field 'reviewShareMore'", ImageView.class);
    target.reviewActionContainer = finder.findRequiredViewAsType(source, R.id.review_action_container, "field 'reviewActionContainer'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the holder's references to the row views. Any field read after this
    // gives null.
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
    target.reviewShareLikeImg = null;
    target.reviewShareLike = null;
    target.reviewLikebtn = null;
    target.indicator1 = null;
    target.reviewShareComment = null;
    target.reviewCommentbtn = null;
    target.indicator2 = null;
    target.reviewShareShare = null;
    target.reviewSharebtn = null;
    target.reviewShareMore = null;
    target.reviewActionContainer = null;

    // This marks the binding as used for the check at the top.
    this.target = null;
  }
}
