/*
 * Shows the signed-in user's account menu inside the home screen, or a login prompt when
 * TelveTorApplication holds no user. onCreateView binds the layout, wires pull-to-refresh and
 * calls loadData. The firstLoad flag lets loadData run once until a refresh or resetLoader sets it
 * again. loadData fills name and avatar through setViewContent, which leads to updateNotification:
 * it counts local drafted reviews, asks APIDataMethod for new notification and follow counts, and
 * writes the order and deal counts. Panel clicks open other activities; the login and draft-review
 * screens start for a result so onActivityResult can update the host activity or the badges
 * afterwards.
 */
package vn.telvetor.telvetor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.activeandroid.query.Select;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.joanzapata.iconify.widget.IconTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.DraftReviewActivity;
import vn.telvetor.telvetor.activity.EditInfoActivity;
import vn.telvetor.telvetor.activity.FeedbackActivity;
import vn.telvetor.telvetor.activity.FindFriendActivity;
import vn.telvetor.telvetor.activity.HomeActivityNew;
import vn.telvetor.telvetor.activity.LoginActivity;
import vn.telvetor.telvetor.activity.UserDealActivity;
import vn.telvetor.telvetor.activity.UserDetailActivityNew;
import vn.telvetor.telvetor.activity.UserOrderHistoryNewActivity;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.model.v2.DraftedReview;
import vn.telvetor.telvetor.model.v2.UserNotificationCount;
import vn.telvetor.telvetor.model.v2.response.LoginResponse;
import vn.telvetor.telvetor.config.Constant;

public class HomeUserFragment extends BaseFragment implements HomeActivityNew.LoadDataImp {

    /**
     * Gate for loadData: true means the next call rebuilds the screen. loadData clears it on
     * entry, and only pull-to-refresh and resetLoader set it back, so calls made in between are
     * ignored.
     */
    public boolean firstLoad = true;
    @BindView(R.id.notfound_icon)
    ImageView notfoundIcon;
    @BindView(R.id.notfound_text)
    TextView notfoundText;
    @BindView(R.id.notfound_subtext)
    TextView notfoundSubtext;
    @BindView(R.id.notfound_container)
    LinearLayout notfoundContainer;
    @BindView(R.id.user_ava)
    RoundedImageView userAva;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.view)
    ImageView view;
    @BindView(R.id.user_detail_panel)
    RelativeLayout userDetailPanel;
    @BindView(R.id.user_deal_text)
    IconTextView userDealText;
    @BindView(R.id.user_deal_panel)
    RelativeLayout userDealPanel;
    @BindView(R.id.user_unused_text)
    IconTextView userUnusedText;
    @BindView(R.id.user_unused_deal_panel)
    RelativeLayout userUnusedDealPanel;
    @BindView(R.id.user_saved_deal_text)
    IconTextView userSavedDealText;
    @BindView(R.id.user_saved_deal_panel)
    RelativeLayout userSavedDealPanel;
    @BindView(R.id.user_user_follow_count_text)
    TextView userUserFollowCountText;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.user_follower_panel)
    LinearLayout userFollowerPanel;
    @BindView(R.id.user_notification_count_text)
    TextView userNotificationCountText;
    @BindView(R.id.user_notification_panel)
    LinearLayout userNotificationPanel;
    @BindView(R.id.user_trashed_review_count_text)
    TextView userTrashedReviewCountText;
    @BindView(R.id.user_trash_review_panel)
    LinearLayout userTrashReviewPanel;
    @BindView(R.id.user_new_location_text)
    TextView userNewLocationText;
    @BindView(R.id.user_new_location_panel)
    LinearLayout userNewLocationPanel;
    @BindView(R.id.user_edit_info_panel)
    LinearLayout userEditInfoPanel;
    @BindView(R.id.user_find_friend_panel)
    LinearLayout userFindFriendPanel;
    @BindView(R.id.user_contribution_panel)
    LinearLayout userContributionPanel;
    @BindView(R.id.user_logout_panel)
    LinearLayout userLogoutPanel;
    @BindView(R.id.user_main_panel)
    ScrollView userMainPanel;
    @BindView(R.id.swiper)
    SwipeRefreshLayout swiper;

    /**
     * Session read from TelveTorApplication by the last loadData; setViewContent and the
     * detail-panel click read it, while updateNotification reads the application's current user
     * afresh instead.
     */
    LoginResponse user;

    public static HomeUserFragment newInstance() {
        return new HomeUserFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vFollower = inflater.inflate(R.layout.fragment_user_menu, container, false);
        // Fills every @BindView field and attaches the panel click handlers; a view id missing
        // from the layout makes it throw, since each binding is required.
        ButterKnife.bind(this, vFollower);

        // The empty state reuses the generic not-found container with a fixed icon and no subtext;
        // its text is set in loadData.
        notfoundIcon.setImageResource(R.drawable.man);
        notfoundSubtext.setVisibility(View.GONE);

        swiper.setColorSchemeColors(getResources().getColor(R.color.app_base_color));
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag must be set first, otherwise loadData would return early and nothing
                // would stop the spinner that the pull started.
                firstLoad = true;
                loadData();
            }
        });

        userMainPanel.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            public void onScrollChanged() {
                // Pull-to-refresh is allowed only while the scroll view is at its top; at any
                // other offset a downward drag scrolls the content instead of refreshing.
                if (userMainPanel.getScrollY() == 0)
                    swiper.setEnabled(true);
                else
                    swiper.setEnabled(false);
            }
        });

        // First load for this view; it does the work only if firstLoad is still true.
        loadData();
        return vFollower;
    }

    @Override
    public void loadData() {
        // Skips when the fragment is not attached, because the body uses resources, the context
        // and the bound views; the host can reach this method through LoadDataImp.
        if (!isAdded()) {
            return;
        }

        if (!firstLoad) {
            return;
        }

        // Cleared before the work starts, so another call during loading, or after an exception
        // below, does nothing until the flag is set again.
        firstLoad = false;

        try {
            // The spinner is turned off in the finally block, so it stops even when the work below
            // throws.
            swiper.setRefreshing(true);

            //get user
            user = TelveTorApplication.getCurrentUser();

            // No session: show the login prompt instead of the menu. Tapping the text starts
            // LoginActivity for REQUEST_LOGIN, which onActivityResult handles.
            if (user == null) {
                notfoundContainer.setVisibility(View.VISIBLE);
                userMainPanel.setVisibility(View.GONE);

                notfoundText.setText(R.string.ban_can_dang_nhap);
                notfoundText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivityForResult(intent, Constant.REQUEST_LOGIN);
                    }
                });
            } else {
                notfoundContainer.setVisibility(View.GONE);
                userMainPanel.setVisibility(View.VISIBLE);

                setViewContent();
            }

        } catch (Exception ex) {
            LogUtil.e(ex);
        } finally {
            swiper.setRefreshing(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("HomeUserFragment: onActivityResult: " + requestCode);

        // Request codes other than REQUEST_LOGIN and REQUEST_EDIT_REVIEW are ignored.
        switch (requestCode) {
            case Constant.REQUEST_LOGIN: {
                // Only a successful login is passed on. The host, which must be a HomeActivityNew
                // or the cast throws, then refreshes its UI for the new user state.
                if (resultCode == Activity.RESULT_OK) {
                    ((HomeActivityNew) getActivity()).updateUIAfterUserStateChanged();
                }
                break;
            }

            case Constant.REQUEST_EDIT_REVIEW: {
                // Runs whatever the result code is, so the draft-review badge reflects drafts
                // added or removed on that screen.
                updateNotification();
                break;
            }
        }
    }

    @Override
    public void resetLoader() {
        // Only arms the flag; the reload happens on the next loadData call.
        firstLoad = true;
    }

    private void setViewContent() {
        // Requires the user field to be set; any failure while setting the name, avatar or counts
        // is logged and leaves the rest of the menu as it was.
        try {
            userName.setText(user.user.getDisplayName());
            ImageUtil.setUserImage(user.user, userAva, 33);

            // refreshData runs updateNotification, which fills the badges and the order and deal
            // counts.
            refreshData();
        } catch (Exception ex) {
            LogUtil.e(ex);
        }
    }

    private void goToMyDealPage(int pos) {
        Intent intent = new Intent(getContext(), UserDealActivity.class);
        // The receiving activity reads the "pos" extra; this fragment passes 0 from the deal panel
        // and 2 from the unused-deal panel.
        intent.putExtra("pos", pos);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * One handler for all twelve menu panels, chosen by view id.
     */
    @OnClick({R.id.user_detail_panel, R.id.user_deal_panel, R.id.user_unused_deal_panel, R.id.user_saved_deal_panel, R.id.user_follower_panel, R.id.user_notification_panel, R.id.user_trash_review_panel, R.id.user_new_location_panel, R.id.user_edit_info_panel, R.id.user_find_friend_panel, R.id.user_contribution_panel, R.id.user_logout_panel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_detail_panel: {
                // Reads user.user as set by loadData; with no session the resulting exception is
                // caught and only logged, so the click does nothing.
                try {
                    Intent intent = new Intent(getContext(), UserDetailActivityNew.class);
                    intent.putExtra("slug", user.user.getSlug());
                    getContext().startActivity(intent);
                } catch (Exception ex) {
                    LogUtil.e(ex);
                }

                break;
            }

            case R.id.user_deal_panel: {
                goToMyDealPage(0);
                break;
            }

            case R.id.user_unused_deal_panel: {
                goToMyDealPage(2);
                break;
            }

            case R.id.user_saved_deal_panel: {
                Intent intent = new Intent(getContext(), UserOrderHistoryNewActivity.class);
                startActivity(intent);
                break;
            }

            // The follower, notification and new-location panels only show the not-yet-available
            // toast.
            case R.id.user_follower_panel: {
                ToastUtil.showAvailableLater();

                break;
            }

            case R.id.user_notification_panel: {
                ToastUtil.showAvailableLater();

                break;
            }

            case R.id.user_trash_review_panel: {
                try {
                    Intent trashedIntent = new Intent(getContext(), DraftReviewActivity.class);
                    // Started for a result so that returning reaches the REQUEST_EDIT_REVIEW case
                    // in onActivityResult and the drafts are counted again.
                    startActivityForResult(trashedIntent, Constant.REQUEST_EDIT_REVIEW);
                } catch (Exception ex) {
                    LogUtil.e(ex);
                    ToastUtil.showError(ex);
                }
                break;
            }

            case R.id.user_new_location_panel: {
                ToastUtil.showAvailableLater();
                break;
            }

            case R.id.user_edit_info_panel: {
                Intent intent = new Intent(getContext(), EditInfoActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.user_find_friend_panel: {
                Intent intent = new Intent(getContext(), FindFriendActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.user_contribution_panel: {
                Intent intent = new Intent(getContext(), FeedbackActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.user_logout_panel: {
                // Logout asks for confirmation first; closing the dialog with the negative button
                // changes nothing.
                new com.afollestad.materialdialogs.MaterialDialog.Builder(getContext())
                        .title(R.string.dang_xuat)
                        .content(R.string.logout_mes)
                        .positiveText(R.string.dang_xuat)
                        .negativeText(R.string.dong)
                        .positiveColor(getResources().getColor(R.color.app_green))
                        .negativeColor(getResources().getColor(R.color.app_base_color))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                try {

                                    // On confirm, this clears the stored session, signs out of the
                                    // Facebook login manager, then lets the host rebuild its UI.
                                    // getContext() is cast to HomeActivityNew, and any exception
                                    // is logged and leaves the later steps undone.
                                    dialog.dismiss();
                                    TelveTorApplication.setUser(null);

                                    //sign out from FB
                                    com.facebook.login.LoginManager.getInstance().logOut();

                                    ((HomeActivityNew) getContext()).updateUIAfterUserStateChanged();

                                } catch (Exception ex) {
                                    LogUtil.e(ex);
                                }
                            }
                        })
                        .show();

                break;
            }
        }
    }

    public void refreshData() {
        updateNotification();
    }

    public void updateNotification() {
        // Without a session there is nothing to count, so the badges and counts keep their current
        // state.
        if (TelveTorApplication.getCurrentUser() == null) {
            return;
        }

        //get number trash review
        List<DraftedReview> trashedReviewList = new Select().from(DraftedReview.class).where("userId = ?", TelveTorApplication.getCurrentUserId()).execute();
        // Counts this user's DraftedReview rows in the local ActiveAndroid table. The badge
        // appears only for a count above zero, and a null result hides it just as zero does.
        if (trashedReviewList != null) {
            int count = trashedReviewList.size();

            if (count > 0) {
                userTrashedReviewCountText.setText(count + "");
                userTrashedReviewCountText.setVisibility(View.VISIBLE);
            } else
                userTrashedReviewCountText.setVisibility(View.GONE);
        } else
            userTrashedReviewCountText.setVisibility(View.GONE);

        // Fetches the new-notification and new-follow counts with the user's token. Every outcome
        // except success, and any error while reading the result, hides both badges.
        APIDataMethod.getUserNotification(TelveTorApplication.getUserToken(), new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {
                // Both badges are hidden while the request runs, so old numbers are not left
                // showing.
                userNotificationCountText.setVisibility(View.GONE);
                userUserFollowCountText.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object data) {
                try {
                    // The cast expects the getter to deliver a UserNotificationCount; anything
                    // else throws into the catch, which hides both badges.
                    UserNotificationCount userNotificationCount = (UserNotificationCount) data;

                    // Badges are capped at two characters: 5 shows "5", 12 shows "9+", and 0 hides
                    // the badge. The follow badge below follows the same rule.
                    if (userNotificationCount.getNumberNewNoti() > 0) {
                        userNotificationCountText.setVisibility(View.VISIBLE);

                        if (userNotificationCount.getNumberNewNoti() > 9)
                            userNotificationCountText.setText("9+");
                        else
                            userNotificationCountText.setText(userNotificationCount.getNumberNewNoti() + "");
                    } else
                        userNotificationCountText.setVisibility(View.GONE);

                    if (userNotificationCount.getNumberNewFollow() > 0) {
                        userUserFollowCountText.setVisibility(View.VISIBLE);

                        if (userNotificationCount.getNumberNewFollow() > 9)
                            userUserFollowCountText.setText("9+");
                        else
                            userUserFollowCountText.setText(userNotificationCount.getNumberNewFollow() + "");
                    } else
                        userUserFollowCountText.setVisibility(View.GONE);
                } catch (Exception ex) {
                    LogUtil.e(ex);
                    userNotificationCountText.setVisibility(View.GONE);
                    userUserFollowCountText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onUnauthorized() {
                userNotificationCountText.setVisibility(View.GONE);
                userUserFollowCountText.setVisibility(View.GONE);
            }

            @Override
            public void onFail(Throwable t) {
                LogUtil.e(t);
                userNotificationCountText.setVisibility(View.GONE);
                userUserFollowCountText.setVisibility(View.GONE);
            }
        });

        try {
            // Reads the application's session afresh rather than the user field. The views
            // receive: userSavedDealText the order count, userDealText the unused-voucher count,
            // userUnusedText the number of saved deals, each followed by a localized label. An
            // exception here is logged, and any text already set before it stays.
            LoginResponse loginResponse = TelveTorApplication.getCurrentUser();
            userSavedDealText.setText(loginResponse.getUser().getOrderCount() + " " + getContext().getString(R.string.don_hang));
            userDealText.setText(loginResponse.getUser().getUnusedVouchersCount() + " " + getContext().getString(R.string.chua_dung));
            userUnusedText.setText(loginResponse.getUser().getSavedDeals().size() + " " + getContext().getString(R.string.da_luu));
        } catch (Exception ex) {
            LogUtil.e(ex);
        }
    }

}
