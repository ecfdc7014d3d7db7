/*
 * Shows the followers and the followed users of one profile in a list, with two tabs to switch
 * between them, inside the user detail screen. Loading starts when the host activity hands over
 * the user through onUserLoaded, which stores the slug that getData reads. getData chains two
 * requests, following first and then followers, keeps both responses in fields, and builds the
 * adapter from the list for the selected tab. Tab clicks then swap the stored lists into that
 * adapter without a new request. A login result triggers a header update and a reload.
 */
package vn.telvetor.telvetor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.LocalbizDetailActivityNew;
import vn.telvetor.telvetor.activity.LoginActivity;
import vn.telvetor.telvetor.activity.ReviewDetailActivity;
import vn.telvetor.telvetor.activity.UserDetailActivityNew;
import vn.telvetor.telvetor.adapter.UserFollowerAdapterNew;
import vn.telvetor.telvetor.customClass.BottomOffsetDecoration;
import vn.telvetor.telvetor.customClass.view.NonInterceptedViewPagerSwipeRefreshLayout;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.listener.HomeFeedItemClickedImp;
import vn.telvetor.telvetor.listener.ListItemClickImp;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.response.UserListResponse;
import vn.telvetor.telvetor.config.Constant;

/**
 * Acts as the activity's user-loaded callback and as a feed item click handler. Each handler opens
 * another screen from the slug or id it is given.
 */
public class UserDetailNew_FollowerFragment extends BaseFragment implements UserDetailActivityNew.UserLoadedImp, HomeFeedItemClickedImp {

    @BindView(R.id.home_feed_recyclerview)
    RecyclerView homeFeedRecyclerview;
    @BindView(R.id.home_feed_swiper)
    NonInterceptedViewPagerSwipeRefreshLayout homeFeedSwiper;
    @BindView(R.id.notfound_icon)
    ImageView notfoundIcon;
    @BindView(R.id.notfound_text)
    TextView notfoundText;
    @BindView(R.id.notfound_subtext)
    TextView notfoundSubtext;
    @BindView(R.id.notfound_container)
    LinearLayout notfoundContainer;
    /**
     * Tab labels show counts: tab1 shows the follower count and tab2 the following count.
     */
    @BindView(R.id.tab2)
    TextView tab2;
    @BindView(R.id.tab1)
    TextView tab1;
    private UserFollowerAdapterNew adapter;
    private LinearLayoutManager feedLayoutManager;
    private User user;
    /**
     * Slug of the profile being shown. It is set only in onUserLoaded and is passed to both list
     * requests.
     */
    String slug;
    /**
     * True selects tab1 (followers) and false selects tab2 (following). Both the adapter's list
     * and the empty message depend on it.
     */
    private boolean isInTab1 = true;
    /**
     * Last successful responses, kept so that a tab switch can reuse their user lists without
     * fetching again.
     */
    UserListResponse followerResponse;
    UserListResponse followingResponse;

    public static UserDetailNew_FollowerFragment newInstance() {
        UserDetailNew_FollowerFragment fragment = new UserDetailNew_FollowerFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_userdetailnew_follower, container, false);
        ButterKnife.bind(this, view);
        setupRecyclerView();
        return view;
    }

    /**
     * Sets up the list, the empty view text and icon, and pull-to-refresh. It runs once from
     * onCreateView after ButterKnife has bound the views, since it uses them right away.
     */
    private void setupRecyclerView() {
        feedLayoutManager = new LinearLayoutManager(getContext());
        feedLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        notfoundText.setText(R.string.kttkq);
        notfoundSubtext.setText(R.string.nvddtl);
        homeFeedRecyclerview.setLayoutManager(feedLayoutManager);
        notfoundIcon.setImageResource(R.drawable.user_p1);
        float dimen = getResources().getDimension(R.dimen.bottom_tab_height);
        // Adds a bottom offset to the list equal to the bottom tab height.
        homeFeedRecyclerview.addItemDecoration(new BottomOffsetDecoration((int) dimen));

        homeFeedSwiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        notfoundSubtext.setVisibility(View.GONE);
    }

    @Override
    public void onUserLoaded(User user) {
        try {
            this.user = user;
            this.slug = this.user.getSlug();
            notfoundText.setText(this.user.getDisplayName() + " " + getString(R.string.ctddnc));
            getData();
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        LogUtil.d("HomeFeedFragment: onActivityResult: " + requestCode);
        switch (requestCode) {
            case Constant.REQUEST_LOGIN: {
                if (resultCode == Activity.RESULT_OK) {
                    ((UserDetailActivityNew) getContext()).updateHeader();
                    getData();
                }
            }
            break;
        }
    }

    /**
     * Chains two requests: the follower request starts only from the following request's
     * onSuccess. A tap on tab2 can read followingResponse only after the adapter exists, and that
     * happens only after both requests succeed, so the field is set by then.
     */
    private void getData() {
        APIDataMethod.getUserFollowingList(slug, new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {
                // Turns the refresh spinner on and shows the list in place of the empty view while
                // the requests run.
                if (homeFeedSwiper != null) {
                    homeFeedSwiper.setRefreshing(true);
                }
                homeFeedRecyclerview.setVisibility(View.VISIBLE);
                notfoundContainer.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object dataResult) {
                // Skips all UI work, including the second request, if the fragment is no longer
                // attached when the response arrives.
                if (isAdded()) {
                    followingResponse = (UserListResponse) dataResult;
                    APIDataMethod.getUserFollowerList(slug, new APIDataMethod.IDataGetter() {

                        // Left empty because the spinner is already on from the first request's
                        // onStart.
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(Object dataResult) {
                            if (isAdded()) {
                                if (homeFeedSwiper != null) {
                                    homeFeedSwiper.setRefreshing(false);
                                }
                                homeFeedRecyclerview.setVisibility(View.VISIBLE);
                                notfoundContainer.setVisibility(View.GONE);
                                UserListResponse response = (UserListResponse) dataResult;
                                followerResponse = response;
                                // The counts come from userIds sizes rather than from the users
                                // lists shown in the adapter.
                                tab2.setText(followingResponse.userIds.size() + " " + getString(R.string.dang_theo_doi).toUpperCase());
                                tab1.setText(followerResponse.userIds.size() + " " + getString(R.string.nguoi_theo_doi).toUpperCase());
                                // Builds a new adapter on each successful load, so a
                                // pull-to-refresh replaces the old one. The list passed in follows
                                // isInTab1 at the moment the response arrives.
                                adapter = new UserFollowerAdapterNew(getContext(), isInTab1 ? followerResponse.users : followingResponse.users, new ListItemClickImp() {
                                    @Override
                                    public void onListItemClicked(int id, Object obj) {
                                        // The adapter reports id 0 to ask the host to update its
                                        // header, and id 1 with a user slug to open that user's
                                        // profile.
                                        switch (id) {
                                            case 0:
                                                ((UserDetailActivityNew) getContext()).updateHeader();
                                                break;
                                            case 1:
                                                String tempUserSlug = (String) obj;
                                                startActivity(new Intent(getContext(), UserDetailActivityNew.class).putExtra("slug", tempUserSlug));
                                                break;
                                        }
                                    }

                                }, new UserFollowerAdapterNew.LoginListener() {
                                    @Override
                                    public void onLoginNeeded() {
                                        startActivityForResult(new Intent(getContext(), LoginActivity.class), Constant.REQUEST_LOGIN);
                                    }
                                });
                                homeFeedRecyclerview.setAdapter(adapter);
                                homeFeedSwiper.setRefreshing(false);

                                // With no items, it shows a message naming the user and hides the
                                // list. The message is chosen by tab, the same as in updateData.
                                if (adapter.getItemCount() == 0) {
                                    notfoundText.setText(isInTab1 ? "Chưa ai theo dõi " + user.getDisplayName() + " cả!" : user.getDisplayName() + " chưa theo dõi ai cả!");
                                    homeFeedRecyclerview.setVisibility(View.GONE);
                                    notfoundContainer.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onFail(Throwable error) {
                            // Stops the spinner through post so the change runs on the swiper's
                            // message queue.
                            homeFeedSwiper.post(new Runnable() {
                                @Override
                                public void run() {
                                    homeFeedSwiper.setRefreshing(false);
                                }
                            });
                            ToastUtil.showError(error);
                            LogUtil.e(error);
                            // The empty view replaces the list only if no adapter was ever set. If
                            // an earlier load succeeded, its list stays visible and only the error
                            // toast shows.
                            if (adapter == null) {
                                notfoundContainer.setVisibility(View.VISIBLE);
                                homeFeedRecyclerview.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onUnauthorized() {

                        }
                    });
                }
            }

            @Override
            public void onUnauthorized() {

            }

            @Override
            public void onFail(Throwable error) {
                homeFeedSwiper.post(new Runnable() {
                    @Override
                    public void run() {
                        homeFeedSwiper.setRefreshing(false);
                    }
                });
                ToastUtil.showError(error);
                LogUtil.e(error);
                if (adapter == null) {
                    notfoundContainer.setVisibility(View.VISIBLE);
                    homeFeedRecyclerview.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onMainItemClicked(String obj) {
        try {
            if (obj.contains("localBizs")) {
                String newId = obj.split("iii")[1];
                Intent intent = new Intent(getContext(), LocalbizDetailActivityNew.class);
                intent.putExtra("slug", newId);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), ReviewDetailActivity.class);
                intent.putExtra("id", obj);
                startActivity(intent);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    public void onUserClicked(String id) {
        try {
            Intent intent = new Intent(getContext(), UserDetailActivityNew.class);
            intent.putExtra("slug", id);
            startActivity(intent);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    public void onLoginNeeded() {
        new MaterialDialog.Builder(getContext())
                .title(R.string.loi)
                .content(R.string.ban_can_dang_nhap_de_thuc_hien_chuc_nang_nay)
                .positiveText(R.string.dang_nhap)
                .negativeText(R.string.luc_khac)
                .positiveColor(getResources().getColor(R.color.app_green))
                .negativeColor(getResources().getColor(R.color.app_base_color))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        Intent intent = new Intent(TelveTorApplication.getCurrentActivity(), LoginActivity.class);
                        startActivityForResult(intent, Constant.REQUEST_LOGIN);
                    }
                })
                .show();
    }

    /**
     * Swaps a stored list into the existing adapter for a tab switch. The caller must check that
     * adapter is not null. An empty list shows the tab-specific empty message, and the adapter is
     * then left holding the previous tab's list.
     */
    private void updateData(List<User> arr) {
        if (arr.size() == 0) {
            notfoundText.setText(isInTab1 ? "Chưa ai theo dõi " + user.getDisplayName() + " cả!" : user.getDisplayName() + " chưa theo dõi ai cả!");
            homeFeedRecyclerview.setVisibility(View.GONE);
            notfoundContainer.setVisibility(View.VISIBLE);
        } else {
            homeFeedRecyclerview.setVisibility(View.VISIBLE);
            notfoundContainer.setVisibility(View.GONE);
            adapter.updateData(arr);
        }
    }

    @OnClick({R.id.notfound_container, R.id.tab1, R.id.tab2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab1:
                if (!isInTab1) {
                    isInTab1 = true;
                    tab2.setTextColor(getResources().getColor(R.color.grey));
                    tab2.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_green_border_right));
                    tab1.setTextColor(getResources().getColor(R.color.white));
                    tab1.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_green_border_left_filled));
                    if (adapter != null) {
                        updateData(followerResponse.users);
                    }
                }
                break;
            case R.id.tab2:
                if (isInTab1) {
                    isInTab1 = false;
                    tab2.setTextColor(getResources().getColor(R.color.white));
                    tab2.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_green_border_right_filled));
                    tab1.setTextColor(getResources().getColor(R.color.grey));
                    tab1.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_green_border_left));
                    if (adapter != null) {
                        updateData(followingResponse.users);
                    }
                }
                break;
            case R.id.notfound_container:
                getData();
                break;
        }
    }
}
