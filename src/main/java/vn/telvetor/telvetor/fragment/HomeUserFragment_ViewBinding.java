/*
 * Connects HomeUserFragment's annotated fields and its onClick method to the views of an inflated
 * layout, and undoes that link on request. The constructor looks up each required view in the
 * source through the Finder and casts it to the field's type. For the twelve clickable panels it
 * also keeps the view in a private field and sets a debouncing listener that forwards to
 * target.onClick. unbind must come after construction and at most once: it clears the fragment's
 * fields, removes the listeners through the kept references, then drops the target.
 */
package vn.telvetor.telvetor.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.joanzapata.iconify.widget.IconTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import vn.telvetor.telvetor.R;

/**
 * Generic in T so the same binding serves subclasses of HomeUserFragment; it is the Unbinder that
 * ButterKnife hands back from bind.
 */
public class HomeUserFragment_ViewBinding<T extends HomeUserFragment> implements Unbinder {
  /**
   * The fragment being bound; it is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * This field and the eleven below each keep one clickable panel, so unbind can detach its
   * listener after the target's own fields are already nulled.
   */
  private View view2131690159;

  private View view2131690163;

  private View view2131690165;

  private View view2131690167;

  private View view2131690169;

  private View view2131690172;

  private View view2131690174;

  private View view2131690176;

  private View view2131690178;

  private View view2131690179;

  private View view2131690180;

  private View view2131690181;

  /**
   * Every view is required: findRequiredView and findRequiredViewAsType throw when the id is
   * absent from source or the type does not match. The quoted text names the field, and for panels
   * also the method, in that error.
   */
  public HomeUserFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable panel in turn; only its value within each block matters.
    View view;
    target.notfoundIcon = finder.findRequiredViewAsType(source, R.id.notfound_icon, "field 'notfoundIcon'", ImageView.class);
    target.notfoundText = finder.findRequiredViewAsType(source, R.id.notfound_text, "field 'notfoundText'", TextView.class);
    target.notfoundSubtext = finder.findRequiredViewAsType(source, R.id.notfound_subtext, "field 'notfoundSubtext'", TextView.class);
    target.notfoundContainer = finder.findRequiredViewAsType(source, R.id.notfound_container, "field 'notfoundContainer'", LinearLayout.class);
    target.userAva = finder.findRequiredViewAsType(source, R.id.user_ava, "field 'userAva'", RoundedImageView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.view = finder.findRequiredViewAsType(source, R.id.view, "field 'view'", ImageView.class);
    // Clickable panels take two steps: findRequiredView gets the plain View, then castView gives
    // the field's type, so the same View can be stored and given a listener.
    view = finder.findRequiredView(source, R.id.user_detail_panel, "field 'userDetailPanel' and method 'onClick'");
    target.userDetailPanel = finder.castView(view, R.id.user_detail_panel, "field 'userDetailPanel'", RelativeLayout.class);
    view2131690159 = view;
    // ButterKnife's DebouncingOnClickListener lets one click through and ignores further clicks on
    // debounced views until a re-enable posted on the view runs, so a quick double tap runs
    // onClick once. doClick passes the clicked view, whose id onClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only display data, such as this text, are bound without a listener.
    target.userDealText = finder.findRequiredViewAsType(source, R.id.user_deal_text, "field 'userDealText'", IconTextView.class);
    view = finder.findRequiredView(source, R.id.user_deal_panel, "field 'userDealPanel' and method 'onClick'");
    target.userDealPanel = finder.castView(view, R.id.user_deal_panel, "field 'userDealPanel'", RelativeLayout.class);
    view2131690163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userUnusedText = finder.findRequiredViewAsType(source, R.id.user_unused_text, "field 'userUnusedText'", IconTextView.class);
    view = finder.findRequiredView(source, R.id.user_unused_deal_panel, "field 'userUnusedDealPanel' and method 'onClick'");
    target.userUnusedDealPanel = finder.castView(view, R.id.user_unused_deal_panel, "field 'userUnusedDealPanel'", RelativeLayout.class);
    view2131690165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userSavedDealText = finder.findRequiredViewAsType(source, R.id.user_saved_deal_text, "field 'userSavedDealText'", IconTextView.class);
    view = finder.findRequiredView(source, R.id.user_saved_deal_panel, "field 'userSavedDealPanel' and method 'onClick'");
    target.userSavedDealPanel = finder.castView(view, R.id.user_saved_deal_panel, "field 'userSavedDealPanel'", RelativeLayout.class);
    view2131690167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This and userNotificationCountText are the badges that updateNotification shows and hides.
    target.userUserFollowCountText = finder.findRequiredViewAsType(source, R.id.user_user_follow_count_text, "field 'userUserFollowCountText'", TextView.class);
    target.imageView = finder.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    view = finder.findRequiredView(source, R.id.user_follower_panel, "field 'userFollowerPanel' and method 'onClick'");
    target.userFollowerPanel = finder.castView(view, R.id.user_follower_panel, "field 'userFollowerPanel'", LinearLayout.class);
    view2131690169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userNotificationCountText = finder.findRequiredViewAsType(source, R.id.user_notification_count_text, "field 'userNotificationCountText'", TextView.class);
    view = finder.findRequiredView(source, R.id.user_notification_panel, "field 'userNotificationPanel' and method 'onClick'");
    target.userNotificationPanel = finder.castView(view, R.id.user_notification_panel, "field 'userNotificationPanel'", LinearLayout.class);
    view2131690172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userTrashedReviewCountText = finder.findRequiredViewAsType(source, R.id.user_trashed_review_count_text, "field 'userTrashedReviewCountText'", TextView.class);
    view = finder.findRequiredView(source, R.id.user_trash_review_panel, "field 'userTrashReviewPanel' and method 'onClick'");
    target.userTrashReviewPanel = finder.castView(view, R.id.user_trash_review_panel, "field 'userTrashReviewPanel'", LinearLayout.class);
    view2131690174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userNewLocationText = finder.findRequiredViewAsType(source, R.id.user_new_location_text, "field 'userNewLocationText'", TextView.class);
    view = finder.findRequiredView(source, R.id.user_new_location_panel, "field 'userNewLocationPanel' and method 'onClick'");
    target.userNewLocationPanel = finder.castView(view, R.id.user_new_location_panel, "field 'userNewLocationPanel'", LinearLayout.class);
    view2131690176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to the logout panel, each panel is bound with the same find, cast, keep and listen
    // steps, with no separate text view.
    view = finder.findRequiredView(source, R.id.user_edit_info_panel, "field 'userEditInfoPanel' and method 'onClick'");
    target.userEditInfoPanel = finder.castView(view, R.id.user_edit_info_panel, "field 'userEditInfoPanel'", LinearLayout.class);
    view2131690178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_find_friend_panel, "field 'userFindFriendPanel' and method 'onClick'");
    target.userFindFriendPanel = finder.castView(view, R.id.user_find_friend_panel, "field 'userFindFriendPanel'", LinearLayout.class);
    view2131690179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_contribution_panel, "field 'userContributionPanel' and method 'onClick'");
    target.userContributionPanel = finder.castView(view, R.id.user_contribution_panel, "field 'userContributionPanel'", LinearLayout.class);
    view2131690180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_logout_panel, "field 'userLogoutPanel' and method 'onClick'");
    target.userLogoutPanel = finder.castView(view, R.id.user_logout_panel, "field 'userLogoutPanel'", LinearLayout.class);
    view2131690181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound last; the fragment uses these two to switch between the menu and the login prompt and
    // to drive the refresh spinner.
    target.userMainPanel = finder.findRequiredViewAsType(source, R.id.user_main_panel, "field 'userMainPanel'", ScrollView.class);
    target.swiper = finder.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", SwipeRefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second call throws, since target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every view field on the fragment, so the fragment no longer references the layout's
    // views.
    target.notfoundIcon = null;
    target.notfoundText = null;
    target.notfoundSubtext = null;
    target.notfoundContainer = null;
    target.userAva = null;
    target.userName = null;
    target.view = null;
    target.userDetailPanel = null;
    target.userDealText = null;
    target.userDealPanel = null;
    target.userUnusedText = null;
    target.userUnusedDealPanel = null;
    target.userSavedDealText = null;
    target.userSavedDealPanel = null;
    target.userUserFollowCountText = null;
    target.imageView = null;
    target.userFollowerPanel = null;
    target.userNotificationCountText = null;
    target.userNotificationPanel = null;
    target.userTrashedReviewCountText = null;
    target.userTrashReviewPanel = null;
    target.userNewLocationText = null;
    target.userNewLocationPanel = null;
    target.userEditInfoPanel = null;
    target.userFindFriendPanel = null;
    target.userContributionPanel = null;
    target.userLogoutPanel = null;
    target.userMainPanel = null;
    target.swiper = null;

    // Listeners are removed through the kept references because the target fields above are
    // already null; each removal also ends that listener's hold on target.
    view2131690159.setOnClickListener(null);
    view2131690159 = null;
    view2131690163.setOnClickListener(null);
    view2131690163 = null;
    view2131690165.setOnClickListener(null);
    view2131690165 = null;
    view2131690167.setOnClickListener(null);
    view2131690167 = null;
    view2131690169.setOnClickListener(null);
    view2131690169 = null;
    view2131690172.setOnClickListener(null);
    view2131690172 = null;
    view2131690174.setOnClickListener(null);
    view2131690174 = null;
    view2131690176.setOnClickListener(null);
    view2131690176 = null;
    view2131690178.setOnClickListener(null);
    view2131690178 = null;
    view2131690179.setOnClickListener(null);
    view2131690179 = null;
    view2131690180.setOnClickListener(null);
    view2131690180 = null;
    view2131690181.setOnClickListener(null);
    view2131690181 = null;

    // Cleared last, which marks this binding as used up.
    this.target = null;
  }
}
