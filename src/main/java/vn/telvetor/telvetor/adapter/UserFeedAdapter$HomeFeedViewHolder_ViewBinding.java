/*
 * Connects each annotated view field of a feed row holder to its view in the inflated row, and
 * later clears those fields. The constructor looks up all twenty-six ids in source through the
 * Finder and writes the results straight into the holder's fields, so the holder is ready as soon
 * as construction returns. unbind nulls the same fields and then drops the stored target, which
 * makes a second call fail. Both methods must match the holder's @BindView list; a field added
 * there but not here stays null after binding.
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

public class UserFeedAdapter$HomeFeedViewHolder_ViewBinding<T extends UserFeedAdapter.HomeFeedViewHolder>
        implements Unbinder
{
    /**
     * Holder whose fields are filled. It is kept so unbind can reach it, and it is set to null
     * afterwards to mark the bindings as cleared.
     */
    protected T target;

    /**
     * Runs every lookup at once. If one fails, the exception leaves the constructor, and fields
     * assigned before it stay set on the holder.
     */
    public UserFeedAdapter$HomeFeedViewHolder_ViewBinding(T target, Finder finder, Object source)
    {
        this.target = target;

        // Each call finds the id in source and casts it to the given class. The quoted text only
        // names the field in the error raised when the id is absent or the view has another type,
        // so the layout must contain every id listed here.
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
        // The two indicators are plain View fields, so they are fetched without a type cast.
        target.indicator1 = finder.findRequiredView(source, R.id.indicator1, "field 'indicator1'");
        target.reviewShareComment = finder.findRequiredViewAsType(source, R.id.review_share_comment, "field 'reviewShareComment'", TextView.class);
        target.reviewCommentbtn = finder.findRequiredViewAsType(source, R.id.review_commentbtn, "field 'reviewCommentbtn'", LinearLayout.class);
        target.indicator2 = finder.findRequiredView(source, R.id.indicator2, "field 'indicator2'");
        target.reviewShareShare = finder.findRequiredViewAsType(source, R.id.review_share_share, "field 'reviewShareShare'", TextView.class);
        target.reviewSharebtn = finder.findRequiredViewAsType(source, R.id.review_sharebtn, "field 'reviewSharebtn'", LinearLayout.class);
        target.reviewShareMore = finder.findRequiredViewAsType(source, R.id.review_share_more, "field 'reviewShareMore'", ImageView.class);
        target.reviewActionContainer = finder.findRequiredViewAsType(source, R.id.review_action_container, "field 'reviewActionContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clears the same fields in the same order the constructor filled them, so the holder no
        // longer refers to the row's views.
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

        // Dropping the reference last is what makes any later unbind hit the check above.
        this.target = null;
    }
}
