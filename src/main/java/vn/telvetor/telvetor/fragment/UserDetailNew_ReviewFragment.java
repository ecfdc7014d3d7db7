/*
 * Shows one user's reviews as a paged vertical feed with an empty state, pull-to-refresh and
 * per-review actions. The host activity calls onUserLoaded, which stores the slug and runs
 * getFeed. getFeed fetches the first page with an empty cursor and builds a fresh UserFeedAdapter.
 * While the server reports more pages, scrolling near the end calls getNextFeed with the adapter's
 * last posted date as the cursor, and the results are appended. Row taps open business, review or
 * user screens, and each review's menu can delete it, prompt for login, or start the report flow
 * showReportDialog, then showReportInput, then reportReview, each of which checks for a logged-in
 * user first.
 */
package vn.telvetor.telvetor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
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
import vn.telvetor.telvetor.adapter.UserFeedAdapter;
import vn.telvetor.telvetor.customClass.BottomOffsetDecoration;
import vn.telvetor.telvetor.customClass.view.NonInterceptedViewPagerSwipeRefreshLayout;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.listener.EndlessRecyclerOnScrollListener;
import vn.telvetor.telvetor.listener.HomeFeedItemClickedImp;
import vn.telvetor.telvetor.listener.ReviewShareMoreBtnClickListener;
import vn.telvetor.telvetor.model.v2.Review;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.response.ReviewListResponse;
import vn.telvetor.telvetor.config.Constant;

/**
 * Implements UserLoadedImp so the host activity can hand over the loaded user. Implements
 * HomeFeedItemClickedImp so the adapter can route row clicks back here.
 */
public class UserDetailNew_ReviewFragment extends BaseFragment implements UserDetailActivityNew.UserLoadedImp ,HomeFeedItemClickedImp{
    private LinearLayoutManager feedLayoutManager;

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

    /**
     * Stays null until the first successful getFeed, so onLoadMore, onResume and onFail each test
     * it before use.
     */
    private UserFeedAdapter homeFeedAdapter;
    /**
     * Built once in setupRecyclerView and reused across feed reloads, so its paging state outlives
     * any one adapter.
     */
    EndlessRecyclerOnScrollListener feedScrollListener;

    private User user;


    /**
     * Set only in onUserLoaded; any fetch that runs before the user arrives sends whatever value
     * is held here.
     */
    String slug;
    /**
     * Starts true so the first scroll can page, then is overwritten by each response's hasMore;
     * once false, onLoadMore stops fetching.
     */
    boolean hasMoreFeed = true;

    public static UserDetailNew_ReviewFragment newInstance() {
        UserDetailNew_ReviewFragment fragment = new UserDetailNew_ReviewFragment();
        return fragment;
    }

    public UserDetailNew_ReviewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_home_feed3, container, false);
        // Binding has to come before setupRecyclerView, because that method writes to the bound
        // views.
        ButterKnife.bind(this, v);

        setupRecyclerView();
        return v;
    }

    /**
     * Wires the list, its paging listener, the bottom spacing, the refresh gesture and the default
     * empty-state texts. It does not fetch; fetching waits for onUserLoaded.
     */
    private void setupRecyclerView() {
        feedLayoutManager = new LinearLayoutManager(getContext());
        feedLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Default empty-state texts; onUserLoaded later replaces the main text with one that
        // includes the user's name.
        notfoundText.setText(R.string.kttkq);
        notfoundSubtext.setText(R.string.nvddtl);
        homeFeedRecyclerview.setLayoutManager(feedLayoutManager);
        notfoundIcon.setImageResource(R.drawable.user_p3);
        feedScrollListener = new EndlessRecyclerOnScrollListener(feedLayoutManager) {
            @Override
            public void onHide() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onLoadMore(int page) {
                // The page number from the listener is ignored, because paging here is driven by
                // the date cursor. A next page is requested only when the server reported more and
                // an adapter already exists.
                if (hasMoreFeed && homeFeedAdapter != null && homeFeedAdapter.getLastStoryPostedDate() != "wrong") {
                    getNextFeed(homeFeedAdapter.getLastStoryPostedDate());
                }
            }
        };
        ((SimpleItemAnimator) homeFeedRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);

        homeFeedRecyclerview.addOnScrollListener(feedScrollListener);

        // Add bottom offset for the recyclerview
        float bottomOffsetFloat = getResources().getDimension(R.dimen.bottom_tab_height);
        // The cast drops the fraction of the pixel size, so 56.75 becomes 56.
        int bottomOffset =  (int) bottomOffsetFloat;
        // Adds spacing equal to the bottom tab height so the last review is not hidden under the
        // tab bar.
        BottomOffsetDecoration bottomOffsetDecoration = new BottomOffsetDecoration(bottomOffset);
        homeFeedRecyclerview.addItemDecoration(bottomOffsetDecoration);

        // Pulling down reloads from the first page and replaces the adapter, so pages appended
        // earlier are discarded.
        homeFeedSwiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFeed();
            }
        });
        // The subtext is hidden right after its text is set, so only the icon and main text show
        // in the empty state.
        notfoundSubtext.setVisibility(View.GONE);

    }
    @Override
    public void onUserLoaded(User user) {
        // Any exception here, for example a null user, is logged, and no feed is requested.
        try {
            this.user = user;
            slug = this.user.getSlug();
            // Builds the empty-state line as the display name, a space, then the localized suffix.
            notfoundText.setText(this.user.getDisplayName() + " " + getString(R.string.ccbdgn));
            getFeed();
        } catch (Exception e) {
            LogUtil.e(e);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("HomeFeedFragment: onActivityResult: " + requestCode);
    }



    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("onRESUME !!!!!!");
        if (homeFeedAdapter != null) {
            homeFeedAdapter.updateAllView();
        }
    }

    /**
     * Loads the first page (empty cursor) for the stored slug and always builds a new adapter. It
     * is used for the initial load, pull-to-refresh and the empty-state retry tap.
     */
    private void getFeed() {

        APIDataMethod.getUserReviewList(slug, "", new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {
                // Shows the spinner and puts the list back in view, in case a previous empty
                // result had hidden it.
                if (homeFeedSwiper != null)
                    homeFeedSwiper.setRefreshing(true);
                homeFeedRecyclerview.setVisibility(View.VISIBLE);
                notfoundContainer.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object result) {
                // Skips UI work when the response arrives after the fragment is detached, because
                // getContext and the child fragment manager would then be unavailable.
                if (isAdded()) {
                    notfoundContainer.setVisibility(View.GONE);
                    homeFeedRecyclerview.setVisibility(View.VISIBLE);
                    try {
                        ReviewListResponse reviewListResponse = (ReviewListResponse) result;
                        if (reviewListResponse != null) {
                            // Saves the server's paging flag before the adapter is built, so
                            // onLoadMore sees the right value straight away.
                            hasMoreFeed = reviewListResponse.hasMore;
                            // The adapter receives this fragment as its row-click handler and a
                            // listener that opens the review action sheet for each row's menu
                            // button.
                            homeFeedAdapter = new UserFeedAdapter(reviewListResponse, getContext(), UserDetailNew_ReviewFragment.this, new ReviewShareMoreBtnClickListener() {
                                @Override
                                public void onReviewShareMoreBtnPressed(Review review, int position) {
                                    ReviewActionBottomSheetDialog.create(review, position, new ReviewActionBottomSheetDialog.BottomsheetListener() {
                                        @Override
                                        public void onLoginNeeded() {
                                            UserDetailNew_ReviewFragment.this.onLoginNeeded();
                                        }

                                        @Override
                                        public void onReviewDeleted(Review review, int position) {
                                            // Removes the deleted review from the current adapter
                                            // at the reported position.
                                            homeFeedAdapter.deleteReview(review, position);
                                        }

                                        @Override
                                        public void onReviewReportPressed() {
                                            showReportDialog(review);
                                        }
                                    }).show(getChildFragmentManager());
                                }
                            });
                            homeFeedRecyclerview.setAdapter(homeFeedAdapter);
                            homeFeedRecyclerview.addOnScrollListener(feedScrollListener);
                            homeFeedSwiper.setRefreshing(false);
                            // An empty first page swaps the list for the empty-state container,
                            // whose tap runs getFeed again.
                            if (reviewListResponse.reviews.size() == 0) {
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
            public void onFail(Throwable ex) {
                // The same log text is written for every failure, not only for timeouts.
                LogUtil.e("FEED: TIMEOUT !");
                // Stopping the spinner is queued to run on the swipe view's own message queue.
                homeFeedSwiper.post(new Runnable() {
                    @Override
                    public void run() {
                        homeFeedSwiper.setRefreshing(false);
                    }
                });
                ToastUtil.showError(ex);
                LogUtil.e(ex);
                // Content already loaded stays visible; the retry-able empty state appears only
                // when nothing has loaded yet.
                if (homeFeedAdapter == null) {
                    notfoundContainer.setVisibility(View.VISIBLE);
                    homeFeedRecyclerview.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fetches the page after lastPostedDate and appends it to the existing adapter. It relies on
     * getFeed having created homeFeedAdapter first, which onLoadMore checks.
     */
    private void getNextFeed(String lastPostedDate) {
        LogUtil.d("getNextFeed: " + lastPostedDate);
        APIDataMethod.getUserReviewList(slug, lastPostedDate, new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {
                homeFeedSwiper.setRefreshing(true);
            }

            @Override
            public void onSuccess(Object result) {
                if (isAdded()) {
                    ReviewListResponse reviewListResponse = (ReviewListResponse) result;
                    if (reviewListResponse != null) {
                        // Appends the page, then takes the new paging flag and redraws the whole
                        // list.
                        homeFeedAdapter.updateFeed(reviewListResponse);
                        hasMoreFeed = reviewListResponse.hasMore;
                        homeFeedAdapter.notifyDataSetChanged();
                        homeFeedSwiper.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onUnauthorized() {

            }

            @Override
            public void onFail(Throwable ex) {
                // A failed next page only stops the spinner; hasMoreFeed stays unchanged, so a
                // later scroll can try the same cursor again.
                homeFeedSwiper.setRefreshing(false);
            }
        });
    }


    /**
     * Tapping the empty-state container retries the first-page load.
     */
    @OnClick(R.id.notfound_container)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.notfound_container:
                getFeed();
                break;
            default:
                break;
        }
    }


    @Override
    public void onMainItemClicked(String _id) {
        try {
            // An id that contains "localBizs" carries a business slug after "iii". For example,
            // "localBizsiiicafe" splits into ["localBizs", "cafe"] and opens the business screen
            // with "cafe". An id without the separator throws an index exception, which is caught
            // and logged. Any other id is passed as a review id.
            if (_id.contains("localBizs")) {
                //Intent LocalBizDetailActivity
                String slug = _id.split("iii")[1];
                Intent intent = new Intent(getContext(), LocalbizDetailActivityNew.class);
                intent.putExtra("slug", slug);
                startActivity(intent);
            } else {
                //Intent ReviewDetailActivity
                Intent intent = new Intent(getContext(), ReviewDetailActivity.class);
                intent.putExtra("id", _id);
                startActivity(intent);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }

    }



    /**
     * Opens another user's detail screen by slug; a failure to start it is logged.
     */
    @Override
    public void onUserClicked(String userSlug) {
        try {
            Intent intent = new Intent(getContext(), UserDetailActivityNew.class);
            intent.putExtra("slug", userSlug);
            startActivity(intent);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Prompts for login. Confirming starts LoginActivity for a result with REQUEST_LOGIN.
     * onActivityResult here only logs the request code, so the feed is not reloaded after login.
     */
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
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                            Intent i = new Intent(TelveTorApplication.getCurrentActivity(), LoginActivity.class);
                            startActivityForResult(i,Constant.REQUEST_LOGIN);
                        }
                    })
                    .show();
        }

    /**
     * A logged-out user gets the login prompt instead. Otherwise a single-choice list is shown:
     * indexes 0 and 1 send a report at once with an empty reason, and index 2 opens free-text
     * input.
     */
    public void showReportDialog(final Review review) {
        if(TelveTorApplication.getCurrentUser() == null){
            onLoginNeeded();
        }else {
            // The two arrays are parallel: reportStrings[i] is the code sent to the server for the
            // label reportStringDescriptions[i].
            final String reportStrings[] = {"inappropriate", "rule", "other"};
            String reportStringDescriptions[] = {"Nội dung không phù hợp", "Vi phạm quy chế về viết đánh giá", "Lý do khác"};
            new MaterialDialog.Builder(getContext())
                    .items(reportStringDescriptions) // Set items
                    .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            // The dialog closes as soon as an item is picked, so the choice acts
                            // immediately.
                            dialog.dismiss();
                            if (which == 0 || which == 1) {
                                reportReview(review, "", reportStrings[which]);
                            } else {
                                showReportInput(review);
                            }
                            return false;
                        }
                    })
                    .positiveText("Gửi báo cáo")
                    .negativeText("Huỷ bỏ")
                    .positiveColor(getResources().getColor(R.color.app_green))
                    .negativeColor(getResources().getColor(R.color.app_base_color))
                    .cancelable(true)
                    .show();
        }

    }

    /**
     * Asks for an optional reason and sends it with the "other" type. An empty entry is sent as an
     * empty string.
     */
    private void showReportInput(final Review review) {
        if(TelveTorApplication.getCurrentUser() == null){
            onLoginNeeded();
        }else {
            new MaterialDialog.Builder(getContext())
                    .title("Báo cáo")
                    .content("Lí do vi phạm (có thể để trống)")
                    .inputType(1)
                    .input("", "", new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            dialog.dismiss();
                            reportReview(review, input.toString(), "other");
                        }
                    }).show();
        }
    }

    /**
     * Checks login again because it is public and can be reached without going through the
     * dialogs. The review id, the current token, the type and the reason go to the report API.
     */
    public void reportReview(Review review, String reason, String reportType) {
        if(TelveTorApplication.getCurrentUser() == null){
            onLoginNeeded();
        }else {
            APIDataMethod.reportReview(
                    review.get_id(),
                    TelveTorApplication.getUserToken(),
                    reportType,
                    reason,
                    new APIDataMethod.IDataGetter() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(Object body) {
                            try {
                                // A non-Boolean body throws ClassCastException and a null body
                                // throws on unboxing. Both are caught and shown as a generic
                                // error.
                                boolean success = (boolean) body;
                                if (success) {
                                    ToastUtil.show("Gửi báo cáo thành công! TelveTor cám ơn đóng góp của bạn.");
                                } else {
                                    ToastUtil.show(getResources().getString(R.string.dacoloixayra));
                                }
                            } catch (Exception e) {
                                LogUtil.e(e);
                                ToastUtil.showError();
                            }

                        }

                        @Override
                        public void onUnauthorized() {
                            // An auth failure on a report gets the same generic error toast as a
                            // network failure.
                            ToastUtil.showError();
                        }

                        @Override
                        public void onFail(Throwable ex) {
                            LogUtil.e(ex);
                            ToastUtil.showError();
                        }
                    });
        }
    }

}
