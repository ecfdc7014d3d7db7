/*
 * Wires a ReviewDetailActivity to its layout. The constructor looks up each view by resource id
 * through the Finder and stores it in the activity's fields. It also attaches debounced click
 * listeners, and every one of them forwards to the activity's single onClick method. Views that
 * carry a listener are kept in private fields of this object as well. Calling unbind once nulls
 * the activity's view fields and detaches those listeners; a second call throws.
 */
package vn.telvetor.telvetor.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.joanzapata.iconify.widget.IconTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import vn.telvetor.telvetor.R;

/**
 * The bound on T lets the same binding accept an instance of any ReviewDetailActivity subclass.
 * Direct field assignment works because those fields are reachable from this package.
 */
public class ReviewDetailActivity_ViewBinding<T extends ReviewDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how unbind detects a
   * repeated call.
   */
  protected T target;

  /**
   * Each clickable view is remembered separately because unbind nulls the activity's fields before
   * it detaches listeners, so it cannot reach these views through target at that point.
   */
  private View notfoundSubtextClickView;
  private View reviewBizHeartContainerClickView;
  private View reviewBizContainerClickView;
  private View reviewUserFollowContainerClickView;
  private View reviewUserContainerClickView;
  private View reviewLikebtnClickView;
  private View reviewCommentbtnClickView;
  private View reviewSharebtnClickView;
  private View commentPanelNotSigninTextClickView;
  private View commentPanelCommentSendClickView;

  /**
   * Runs every lookup eagerly, in declaration order. If a required id is absent from source or has
   * an incompatible type, the Finder throws and the constructor never completes. Fields of target
   * assigned earlier stay set, and no Unbinder is returned to clear them.
   */
  public ReviewDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The quoted description is only used to build the error message when the lookup or cast
    // fails, so it names the field the missing view was meant to fill.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = finder.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.notfoundIcon = finder.findRequiredViewAsType(source, R.id.notfound_icon, "field 'notfoundIcon'", ImageView.class);
    target.notfoundText = finder.findRequiredViewAsType(source, R.id.notfound_text, "field 'notfoundText'", TextView.class);
    // Clickable views take two steps. findRequiredView fetches an untyped View so the same object
    // can receive the listener, then castView checks it against the field's type. The field and
    // the listener therefore refer to one view.
    view = finder.findRequiredView(source, R.id.notfound_subtext, "field 'notfoundSubtext' and method 'onClick'");
    target.notfoundSubtext = finder.castView(view, R.id.notfound_subtext, "field 'notfoundSubtext'", TextView.class);
    notfoundSubtextClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still pending, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards to the same target.onClick, so the activity must tell the
        // clicked control apart from the View it receives, for example by its id.
        target.onClick(p0);
      }
    });
    target.notfoundContainer = finder.findRequiredViewAsType(source, R.id.notfound_container, "field 'notfoundContainer'", LinearLayout.class);
    target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.reviewBizAva = finder.findRequiredViewAsType(source, R.id.review_biz_ava, "field 'reviewBizAva'", RoundedImageView.class);
    target.reviewBizName = finder.findRequiredViewAsType(source, R.id.review_biz_name, "field 'reviewBizName'", TextView.class);
    target.reviewBizAddr = finder.findRequiredViewAsType(source, R.id.review_biz_addr, "field 'reviewBizAddr'", TextView.class);
    target.reviewBizHeartBtn = finder.findRequiredViewAsType(source, R.id.review_biz_heart_btn, "field 'reviewBizHeartBtn'", ImageView.class);
    view = finder.findRequiredView(source, R.id.review_biz_heart_container, "field 'reviewBizHeartContainer' and method 'onClick'");
    target.reviewBizHeartContainer = finder.castView(view, R.id.review_biz_heart_container, "field 'reviewBizHeartContainer'", LinearLayout.class);
    reviewBizHeartContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.review_biz_container, "field 'reviewBizContainer' and method 'onClick'");
    target.reviewBizContainer = finder.castView(view, R.id.review_biz_container, "field 'reviewBizContainer'", RelativeLayout.class);
    reviewBizContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.delimiter = finder.findRequiredViewAsType(source, R.id.delimiter, "field 'delimiter'", LinearLayout.class);
    target.reviewUserAva = finder.findRequiredViewAsType(source, R.id.review_user_ava, "field 'reviewUserAva'", RoundedImageView.class);
    target.reviewUserName = finder.findRequiredViewAsType(source, R.id.review_user_name, "field 'reviewUserName'", TextView.class);
    target.reviewUserInfo = finder.findRequiredViewAsType(source, R.id.review_user_info, "field 'reviewUserInfo'", TextView.class);
    target.reviewUserFollowBtn = finder.findRequiredViewAsType(source, R.id.review_user_follow_btn, "field 'reviewUserFollowBtn'", ImageView.class);
    view = finder.findRequiredView(source, R.id.review_user_follow_container, "field 'reviewUserFollowContainer' and method 'onClick'");
    target.reviewUserFollowContainer = finder.castView(view, R.id.review_user_follow_container, "field 'reviewUserFollowContainer'", LinearLayout.class);
    reviewUserFollowContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.review_user_container, "field 'reviewUserContainer' and method 'onClick'");
    target.reviewUserContainer = finder.castView(view, R.id.review_user_container, "field 'reviewUserContainer'", RelativeLayout.class);
    reviewUserContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reviewCommentText = finder.findRequiredViewAsType(source, R.id.review_comment_text, "field 'reviewCommentText'", IconTextView.class);
    target.feedViewpager = finder.findRequiredViewAsType(source, R.id.feed_viewpager, "field 'feedViewpager'", ViewPager.class);
    target.reviewShareLikeImg = finder.findRequiredViewAsType(source, R.id.review_share_like_img, "field 'reviewShareLikeImg'", ImageView.class);
    target.reviewShareLike = finder.findRequiredViewAsType(source, R.id.review_share_like, "field 'reviewShareLike'", TextView.class);
    view = finder.findRequiredView(source, R.id.review_likebtn, "field 'reviewLikebtn' and method 'onClick'");
    target.reviewLikebtn = finder.castView(view, R.id.review_likebtn, "field 'reviewLikebtn'", LinearLayout.class);
    reviewLikebtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // indicator1 is fetched as a plain View with no type cast, so any widget class in the layout
    // satisfies it; the same holds for indicator2 below.
    target.indicator1 = finder.findRequiredView(source, R.id.indicator1, "field 'indicator1'");
    target.reviewShareComment = finder.findRequiredViewAsType(source, R.id.review_share_comment, "field 'reviewShareComment'", TextView.class);
    view = finder.findRequiredView(source, R.id.review_commentbtn, "field 'reviewCommentbtn' and method 'onClick'");
    target.reviewCommentbtn = finder.castView(view, R.id.review_commentbtn, "field 'reviewCommentbtn'", LinearLayout.class);
    reviewCommentbtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.indicator2 = finder.findRequiredView(source, R.id.indicator2, "field 'indicator2'");
    target.reviewShareShare = finder.findRequiredViewAsType(source, R.id.review_share_share, "field 'reviewShareShare'", TextView.class);
    view = finder.findRequiredView(source, R.id.review_sharebtn, "field 'reviewSharebtn' and method 'onClick'");
    target.reviewSharebtn = finder.castView(view, R.id.review_sharebtn, "field 'reviewSharebtn'", LinearLayout.class);
    reviewSharebtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reviewShareMore = finder.findRequiredViewAsType(source, R.id.review_share_more, "field 'reviewShareMore'", ImageView.class);
    target.reviewActionContainer = finder.findRequiredViewAsType(source, R.id.review_action_container, "field 'reviewActionContainer'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.comment_panel_not_signin_text, "field 'commentPanelNotSigninText' and method 'onClick'");
    target.commentPanelNotSigninText = finder.castView(view, R.id.comment_panel_not_signin_text, "field 'commentPanelNotSigninText'", TextView.class);
    commentPanelNotSigninTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentPanelCommentAva = finder.findRequiredViewAsType(source, R.id.comment_panel_comment_ava, "field 'commentPanelCommentAva'", RoundedImageView.class);
    target.commentPanelCommentEdittext = finder.findRequiredViewAsType(source, R.id.comment_panel_comment_edittext, "field 'commentPanelCommentEdittext'", EditText.class);
    view = finder.findRequiredView(source, R.id.comment_panel_comment_send, "field 'commentPanelCommentSend' and method 'onClick'");
    // Unlike the other clickable controls, which are cast to LinearLayout, RelativeLayout or
    // TextView, the send control must be a RoundedImageView or castView fails.
    target.commentPanelCommentSend = finder.castView(view, R.id.comment_panel_comment_send, "field 'commentPanelCommentSend'", RoundedImageView.class);
    commentPanelCommentSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentPanelCommentContainer = finder.findRequiredViewAsType(source, R.id.comment_panel_comment_container, "field 'commentPanelCommentContainer'", LinearLayout.class);
    target.dealhighlightContainer = finder.findRequiredViewAsType(source, R.id.dealhighlight_container, "field 'dealhighlightContainer'", LinearLayout.class);
    target.realoadCommentText = finder.findRequiredViewAsType(source, R.id.reaload_comment_text, "field 'realoadCommentText'", TextView.class);
    target.commentContainer = finder.findRequiredViewAsType(source, R.id.comment_container, "field 'commentContainer'", LinearLayout.class);
    // Each lookup is independent of the others, so their order only decides which missing view is
    // reported first when several are absent.
    target.swiper = finder.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", SwipeRefreshLayout.class);
  }

  /**
   * Releases references in both directions. It clears the activity's view fields and removes the
   * listeners whose anonymous classes capture target, so neither side keeps the other reachable
   * once the activity's views are gone.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here, before it would dereference the
    // click-view fields that the first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are set to null rather than left pointing at old views. Activity code that reads
    // them after unbind then gets null instead of a detached view.
    target.toolbar = null;
    target.appbar = null;
    target.notfoundIcon = null;
    target.notfoundText = null;
    target.notfoundSubtext = null;
    target.notfoundContainer = null;
    target.loadingLayout = null;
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
    target.commentPanelNotSigninText = null;
    target.commentPanelCommentAva = null;
    target.commentPanelCommentEdittext = null;
    target.commentPanelCommentSend = null;
    target.commentPanelCommentContainer = null;
    target.dealhighlightContainer = null;
    target.realoadCommentText = null;
    target.commentContainer = null;
    target.swiper = null;

    // Each listener is removed before its reference is dropped. Nulling the field alone would
    // leave the view holding an anonymous listener that still points at the activity.
    notfoundSubtextClickView.setOnClickListener(null);
    notfoundSubtextClickView = null;
    reviewBizHeartContainerClickView.setOnClickListener(null);
    reviewBizHeartContainerClickView = null;
    reviewBizContainerClickView.setOnClickListener(null);
    reviewBizContainerClickView = null;
    reviewUserFollowContainerClickView.setOnClickListener(null);
    reviewUserFollowContainerClickView = null;
    reviewUserContainerClickView.setOnClickListener(null);
    reviewUserContainerClickView = null;
    reviewLikebtnClickView.setOnClickListener(null);
    reviewLikebtnClickView = null;
    reviewCommentbtnClickView.setOnClickListener(null);
    reviewCommentbtnClickView = null;
    reviewSharebtnClickView.setOnClickListener(null);
    reviewSharebtnClickView = null;
    commentPanelNotSigninTextClickView.setOnClickListener(null);
    commentPanelNotSigninTextClickView = null;
    commentPanelCommentSendClickView.setOnClickListener(null);
    commentPanelCommentSendClickView = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
