/*
 * Builds a search-result section that lists users. Each row shows an avatar, display name,
 * follower count and a follow toggle. setData inflates one item_follower row per user into the
 * shared search_result_module layout. The follow button's style depends on whether the logged-in
 * user's id appears in that user's followers list. Pressing follow goes through
 * onUserFollowPressed, which either asks for login or sends the opposite follow state to the
 * server and restyles the button from the followers list it returns. Row clicks hand the user's
 * slug to the SearchModuleImp callback.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconButton;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.BaseActivity;
import vn.telvetor.telvetor.helper.DeviceUlti;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.listener.SearchModuleImp;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.response.LoginResponse;

public class SearchSuggestionUser {
    SearchModuleImp callback;
    View mainview;
    Context context;
    public static final String SEARCH_SUGGEST_USER = "SEARCH_SUGGEST_USER";
    /**
     * Tag sent to callback.onClick by the see-more button.
     */
    public static final String SEARCH_SUGGEST_USER_SEEMORE = "SEARCH_SUGGEST_USER_SEEMORE";

    final int ITEM_UNFOLLOWED = 0;
    final int ITEM_FOLLOWED = 1;

    public SearchSuggestionUser(Context context, SearchModuleImp _callback) {
        mainview = LayoutInflater.from(context).inflate(R.layout.search_result_module, null);
        callback = _callback;
        this.context = context;
    }

    public View getMainview() {
        return mainview;
    }

    public void setData(List<User> listUser){
        try {
            // A null or empty list hides the section. A later non-empty call sets it visible
            // again.
            if (listUser==null || listUser.size()==0) {
                mainview.setVisibility(View.GONE);
            }else {
                TextView title = mainview.findViewById(R.id.title);
                LinearLayout contentLayout = mainview.findViewById(R.id.contentLayout);
                TextView seemoreBtn = mainview.findViewById(R.id.seemoreBtn);

                title.setText("Người dùng");
                if (listUser.size()==0){
                    mainview.setVisibility(View.GONE);
                }else {
                    mainview.setVisibility(View.VISIBLE);

                    // The count goes before the label. For example, 5 users give "5 " followed by
                    // the nguoi_dung string, which replaces the fixed label set just above.
                    title.setText(listUser.size()+ " " + context.getString(R.string.nguoi_dung));
                    seemoreBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callback.onClick(SEARCH_SUGGEST_USER_SEEMORE);
                        }
                    });
                    // The see-more button is hidden for this section after its listener is set, so
                    // it stays out of view while rows are shown.
                    seemoreBtn.setVisibility(View.GONE);
                    // Removing old rows first keeps repeated setData calls from stacking results.
                    contentLayout.removeAllViews();
                    for (final User user : listUser) {
                        final View view = LayoutInflater.from(context).inflate(R.layout.item_follower, null);

                        final RoundedImageView avatar = view.findViewById(R.id.follower_ava);
                        final TextView name = view.findViewById(R.id.follower_name);
                        final TextView follower_statistic = view.findViewById(R.id.follower_statistic);
                        final IconButton followBtn = view.findViewById(R.id.follow_btn);

                        ImageUtil.setUserImage(user,avatar,33);
                        // The current user is read for every row. A null value means nobody is
                        // logged in, and then every row gets the unfollowed style.
                        LoginResponse loginUser = TelveTorApplication.get().getCurrentUser();
                        // Followed style: a blue, icon-only button with zero padding. Unfollowed
                        // style: a grey button with the icon plus a text label and 10dp side
                        // padding. onUserFollowPressed uses the same two styles.
                        if (loginUser != null && user.getFollowers().contains(loginUser.user.get_id())) {
                            followBtn.setText("{ion-android-add}");
                            followBtn.setTextColor(context.getResources().getColor(R.color.app_blue));
                            followBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_blue_border_round_corner));
                            followBtn.setPadding(0,0,0,0);
                        } else {
                            followBtn.setText("{ion-android-add} THEO DÕI");
                            followBtn.setTextColor(context.getResources().getColor(R.color.grey));
                            followBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_grey_border_round_corner));
                            followBtn.setPadding(DeviceUlti.dpToPx(10),0,DeviceUlti.dpToPx(10),0);
                        }

                        name.setText(user.getDisplayName());
                        // The follower count is joined to the resource string with no space added.
                        // For example, 12 followers give "12" followed by the nguoi_theo_doi
                        // string.
                        follower_statistic.setText(user.getFollowers().size() + context.getString(R.string.nguoi_theo_doi));

                        // This row's button is captured so the server reply can restyle exactly
                        // the row that was pressed.
                        followBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onUserFollowPressed(user, followBtn);
                            }
                        });

                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The slug string goes through the same onClick as the see-more
                                // tag, so the listener must tell them apart by value.
                                callback.onClick(user.getSlug());
                            }
                        });

                        contentLayout.addView(view);
                    }
                }
            }
        }catch (Exception e){
            // Errors are logged only. Rows added before the failure stay on screen.
            LogUtil.e(e);
        }
    }

    /**
     * Toggles following for one user. It requires context to be a BaseActivity, because the
     * login-dialog path casts it. With no logged-in user it shows the login dialog and sends no
     * request.
     */
    public void onUserFollowPressed(final User user, final IconButton textView){
        LoginResponse loginUser = TelveTorApplication.get().getCurrentUser();
        if (loginUser == null) {
            ((BaseActivity) context).showLoginDialog();
        } else {
            // The requested state is the inverse of the local list. A user already followed sends
            // false (unfollow), and one not followed sends true.
            final boolean isFollowed = user.getFollowers().contains(loginUser.user.get_id());
            try {
                // The application and current user are checked again here, and the login dialog is
                // shown if either is missing.
                if (TelveTorApplication.get() == null
                        || TelveTorApplication.get().getCurrentUser() == null) {
                    ((BaseActivity) context).showLoginDialog();
                } else {
                    APIDataMethod.followUser(user.get_id(), TelveTorApplication.getUserToken(), !isFollowed, new APIDataMethod.IDataGetter() {
                        @Override
                        public void onSuccess(Object o) {
                            // The response is cast to User. Its followers list replaces the local
                            // one, so the next press computes its toggle from what the server
                            // returned.
                            User resUser = (User) o;
                            user.setFollowers(resUser.getFollowers());
                            // Membership is checked against getCurrentUserId rather than the
                            // loginUser captured above. The button is restyled with the same two
                            // looks that setData uses.
                            if (user.getFollowers().contains(TelveTorApplication.getCurrentUserId())) {
                                textView.setText("{ion-android-add}");
                                textView.setTextColor(context.getResources().getColor(R.color.app_blue));
                                textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_blue_border_round_corner));
                                textView.setPadding(0,0,0,0);
                            } else {
                                textView.setText("{ion-android-add} THEO DÕI");
                                textView.setTextColor(context.getResources().getColor(R.color.grey));
                                textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_grey_border_round_corner));
                                textView.setPadding(DeviceUlti.dpToPx(10),0,DeviceUlti.dpToPx(10),0);
                            }
                        }

                        // Unauthorized, start and failure do nothing, so a failed request leaves
                        // the button and the followers list unchanged.
                        @Override
                        public void onUnauthorized() {

                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFail(Throwable e) {
                        }
                    });
                }
            } catch (Exception e) {
                // Exceptions thrown while starting the request are logged only.
                LogUtil.e(e);
            }
        }
    }




}
