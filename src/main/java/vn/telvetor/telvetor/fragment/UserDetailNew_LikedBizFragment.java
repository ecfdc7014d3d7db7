/*
 * Shows the list of local businesses that one user has liked, as a page inside the user detail
 * screen. Once the view is built and its fields are bound, the host activity passes in the loaded
 * user through onUserLoaded, which stores the user's slug and starts the first fetch.
 * Pull-to-refresh and taps on the empty-state container repeat the same fetch with that slug, so
 * slug stays null until onUserLoaded has run. Each fetch's callbacks switch between the list and
 * the empty-state container. The feed click callbacks open business, review or user screens, or
 * offer a login dialog.
 */
package vn.telvetor.telvetor.fragment;

import android.content.Intent;
import android.os.Bundle;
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

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.LocalbizDetailActivityNew;
import vn.telvetor.telvetor.activity.LoginActivity;
import vn.telvetor.telvetor.activity.ReviewDetailActivity;
import vn.telvetor.telvetor.activity.UserDetailActivityNew;
import vn.telvetor.telvetor.adapter.LocalbizOldAdapter;
import vn.telvetor.telvetor.customClass.BottomOffsetDecoration;
import vn.telvetor.telvetor.customClass.view.NonInterceptedViewPagerSwipeRefreshLayout;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.listener.HomeFeedItemClickedImp;
import vn.telvetor.telvetor.listener.ListItemClickImp;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.response.LocalBizListResponse;
import vn.telvetor.telvetor.config.Constant;

public class UserDetailNew_LikedBizFragment extends BaseFragment implements UserDetailActivityNew.UserLoadedImp , HomeFeedItemClickedImp{

    @BindView(R.id.notfound_icon)
    ImageView notfoundIcon;
    @BindView(R.id.notfound_text)
    TextView notfoundText;
    @BindView(R.id.notfound_subtext)
    TextView notfoundSubtext;
    @BindView(R.id.notfound_container)
    LinearLayout notfoundContainer;
    @BindView(R.id.home_feed_recyclerview)
    RecyclerView homeFeedRecyclerview;
    @BindView(R.id.home_feed_swiper)
    NonInterceptedViewPagerSwipeRefreshLayout homeFeedSwiper;

    private LinearLayoutManager feedLayoutManager;
    private LocalbizOldAdapter localbizAdapter;
    /**
     * Holds the most recent successful response; it is replaced on every success and never cleared
     * on failure.
     */
    private LocalBizListResponse localBizListResponse;

    private User user;
    /**
     * Package-private and null until onUserLoaded sets it; every fetch sends whatever value it
     * holds at that moment.
     */
    String slug;

    /**
     * Takes no arguments and sets no Bundle, so the user must arrive later through onUserLoaded.
     */
    public static UserDetailNew_LikedBizFragment newInstance() {
        return new UserDetailNew_LikedBizFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home_feed3, container, false);
        // Binding must come before setupRecyclerView, because setup writes to the bound views.
        ButterKnife.bind(this, v);
        setupRecyclerView();
        return v;
    }

    private void setupRecyclerView() {
        feedLayoutManager = new LinearLayoutManager(getContext());
        feedLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // This title is only a placeholder until onUserLoaded replaces it with the user's name.
        notfoundText.setText(R.string.kttkq);
        notfoundSubtext.setText(R.string.nvddtl);
        homeFeedRecyclerview.setLayoutManager(feedLayoutManager);
        notfoundIcon.setImageResource(R.drawable.loc_small);
        // The bottom_tab_height dimension is converted to whole pixels by the int cast and handed
        // to BottomOffsetDecoration as its offset.
        float bottomBarHeight = getResources().getDimension(R.dimen.bottom_tab_height);
        homeFeedRecyclerview.addItemDecoration(new BottomOffsetDecoration((int) (bottomBarHeight)));
        homeFeedSwiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the whole list; it does not fetch more pages.
                getLikedBiz();
            }
        });
        // The subtext is given a string above but hidden here, and nothing in this class shows it
        // again.
        notfoundSubtext.setVisibility(View.GONE);
    }

    @Override
    public void onUserLoaded(User user) {
        // If user is null, or any step below throws, the error is only logged and no fetch starts.
        try {
            this.user = user;
            slug = this.user.getSlug();
            // For a display name "An" the title becomes "An " followed by the ctddnc string.
            notfoundText.setText(this.user.getDisplayName() + " " + getString(R.string.ctddnc));
            getLikedBiz();
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs the code; a REQUEST_LOGIN result from onLoginNeeded does not reload the list.
        LogUtil.d("HomeFeedFragment: onActivityResult: " + requestCode);
    }

    /**
     * Requests the liked businesses for slug. onStart shows the spinner and the list, and
     * onSuccess rebuilds the adapter. onFail stops the spinner and reports the error.
     */
    private void getLikedBiz() {
        APIDataMethod.getUserLikedLocalBizList(slug, new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {
                if (homeFeedSwiper != null)
                    homeFeedSwiper.setRefreshing(true);
                homeFeedRecyclerview.setVisibility(View.VISIBLE);
                notfoundContainer.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object o) {
                // The response can arrive after the fragment has been detached; without this guard
                // getContext() would be null for the adapter and the click intent.
                if (isAdded()) {
                    notfoundContainer.setVisibility(View.GONE);
                    homeFeedRecyclerview.setVisibility(View.VISIBLE);
                    try {
                        localBizListResponse = (LocalBizListResponse) o;
                        if (localBizListResponse != null) {
                            // A new adapter replaces the old one on every success, so a refresh
                            // swaps the contents instead of appending. A tap opens the business
                            // detail screen with that business's slug.
                            localbizAdapter = new LocalbizOldAdapter(getContext(), localBizListResponse.localBizs, new ListItemClickImp() {
                                @Override
                                public void onListItemClicked(int position, Object item) {
                                    LocalBiz localbiz = (LocalBiz) item;
                                    Intent intent = new Intent(getContext(), LocalbizDetailActivityNew.class);
                                    intent.putExtra("slug", localbiz.getSlug());
                                    getContext().startActivity(intent);
                                }
                            });
                            homeFeedRecyclerview.setAdapter(localbizAdapter);
                            homeFeedSwiper.setRefreshing(false);
                            // The adapter is attached before this check; only an empty list swaps
                            // the list for the empty-state container.
                            if (localBizListResponse.localBizs.size() == 0) {
                                homeFeedRecyclerview.setVisibility(View.GONE);
                                notfoundContainer.setVisibility(View.VISIBLE);
                            }
                        }

                    } catch (Exception e) {
                        LogUtil.e(e);
                    }
                }
            }

            @Override
            public void onUnauthorized() {
            }

            @Override
            public void onFail(Throwable e) {
                LogUtil.e("FEED: TIMEOUT !");
                // Stopping the spinner is posted to the swiper's own message queue rather than
                // called directly.
                homeFeedSwiper.post(new Runnable() {
                    @Override
                    public void run() {
                        homeFeedSwiper.setRefreshing(false);
                    }
                });
                ToastUtil.showError(e);
                LogUtil.e(e);
                // The empty state appears only if no list has loaded yet. After one success, a
                // later failure leaves the old list on screen.
                if (localbizAdapter == null) {
                    notfoundContainer.setVisibility(View.VISIBLE);
                    homeFeedRecyclerview.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The empty-state container doubles as a retry button: tapping it runs the fetch again.
     */
    @OnClick(R.id.notfound_container)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.notfound_container:
                getLikedBiz();
                break;
        }
    }

    @Override
    public void onMainItemClicked(String feedId) {
        try {
            // For "localBizsiiiabc", splitting on "iii" gives ["localBizs", "abc"], so "abc" is
            // sent as the slug. An id without "iii" throws an index error, which the catch below
            // logs. Any other id is passed whole as a review id.
            if (feedId.contains("localBizs")) {
                String id = feedId.split("iii")[1];
                Intent intent = new Intent(getContext(), LocalbizDetailActivityNew.class);
                intent.putExtra("slug", id);
                startActivity(intent);
            } else {
                String id = feedId;
                Intent intent = new Intent(getContext(), ReviewDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    public void onUserClicked(String userSlug) {
        try {
            // Opens the detail screen of the tapped user, which can be a different user from the
            // one shown here.
            Intent intent = new Intent(getContext(), UserDetailActivityNew.class);
            intent.putExtra("slug", userSlug);
            startActivity(intent);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    public void onLoginNeeded() {
        // The negative button only closes the dialog. The positive button closes it and starts
        // LoginActivity for a result.
        new MaterialDialog.Builder(getContext())
                .title(R.string.loi)
                .content(R.string.ban_can_dang_nhap_de_thuc_hien_chuc_nang_nay)
                .positiveText(R.string.dang_nhap)
                .negativeText(R.string.luc_khac)
                .positiveColor(getResources().getColor(R.color.app_green))
                .negativeColor(getResources().getColor(R.color.app_base_color))
                .onNegative(
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        Intent intent = new Intent(TelveTorApplication.getCurrentActivity(), LoginActivity.class);
                        // Calling the fragment's own startActivityForResult sends the result back
                        // to this fragment's onActivityResult with REQUEST_LOGIN.
                        startActivityForResult(intent, Constant.REQUEST_LOGIN);
                    }
                })
                .show();
    }


}
