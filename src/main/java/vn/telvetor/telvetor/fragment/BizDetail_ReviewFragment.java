/*
 * Shows a business's reviews in a pull-to-refresh list that loads more pages as the user scrolls,
 * and handles taps on and reports of those reviews. The host activity passes the business to
 * onDataLoaded, which stores its slug and fetches the first page. Swipe-to-refresh and a tap on
 * the empty panel fetch that first page again, each time building a new adapter. The scroll
 * listener fetches the next page, using the adapter's last posted date as a cursor, while the
 * latest response says more exist. A report runs from the review's action sheet through
 * showReportDialog and, for a free-text reason, showReportInput, to reportReview; each step asks
 * the user to log in if no user is signed in.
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
import vn.telvetor.telvetor.adapter.LocalbizFeedAdapter;
import vn.telvetor.telvetor.customClass.view.NonInterceptedViewPagerSwipeRefreshLayout;
import vn.telvetor.telvetor.helper.DeviceUlti;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.listener.EndlessRecyclerOnScrollListener;
import vn.telvetor.telvetor.listener.HomeFeedItemClickedImp;
import vn.telvetor.telvetor.listener.ReviewShareMoreBtnClickListener;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.Review;
import vn.telvetor.telvetor.model.v2.response.ReviewListResponse;
import vn.telvetor.telvetor.config.Constant;

public class BizDetail_ReviewFragment extends BaseFragment implements
        LocalbizDetailActivityNew.BizLoadedImp,
        HomeFeedItemClickedImp {


    @BindView(R.id.home_feed_recyclerview)
    RecyclerView homeFeedRecyclerview;
    @BindView(R.id.home_feed_swiper)
    NonInterceptedViewPagerSwipeRefreshLayout homeFeedSwiper;
    /**
     * Business identifier sent with every review fetch; onDataLoaded is the only place that sets
     * it.
     */
    String slug;
    @BindView(R.id.notfound_icon)
    ImageView notfoundIcon;
    @BindView(R.id.notfound_text)
    TextView notfoundText;
    @BindView(R.id.notfound_subtext)
    TextView notfoundSubtext;
    @BindView(R.id.notfound_container)
    LinearLayout notfoundContainer;

    private LinearLayoutManager feedLayoutManager;
    /**
     * Null until the first successful fetch. The scroll listener, onResume and the fetch failure
     * path all test for null before using it.
     */
    private LocalbizFeedAdapter homeFeedAdapter;
    private LocalBiz localBiz;
    EndlessRecyclerOnScrollListener feedScrollListener;
    /**
     * Copied from the latest response's hasMore. It starts true so that the first scroll after a
     * load can ask for a page.
     */
    boolean hasMoreFeed = true;

    public static BizDetail_ReviewFragment newInstance() {
        return new BizDetail_ReviewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_feed3, container, false);
        ButterKnife.bind(this, rootView);
        setupRecyclerView();
        return rootView;
    }

    private void setupRecyclerView() {
        feedLayoutManager = new LinearLayoutManager(this.getContext());
        feedLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Empty-state texts shown before the business arrives; onDataLoaded replaces them with the
        // no-review wording.
        notfoundText.setText(R.string.kttkq);
        notfoundSubtext.setText(R.string.nvddtl);
        homeFeedRecyclerview.setLayoutManager(feedLayoutManager);
        notfoundIcon.setImageResource(R.drawable.user_p3);
        //endless scroll listenner
        feedScrollListener = new EndlessRecyclerOnScrollListener(feedLayoutManager) {
            @Override
            public void onHide() {
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onLoadMore(int current_page) {
                // Pages only after a first load has built the adapter and while the server reports
                // more. The current_page counter is not used, because the cursor is the last
                // review's posted date.
                if (hasMoreFeed && homeFeedAdapter != null && homeFeedAdapter.getLastStoryPostedDate() != "wrong") {
                    getNextFeed(homeFeedAdapter.getLastStoryPostedDate());
                }
            }
        };

        ((SimpleItemAnimator) homeFeedRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        homeFeedRecyclerview.addOnScrollListener(feedScrollListener);
        // A view made again after a load (the pager rebuilds its tabs) shows the loaded list.
        if (homeFeedAdapter != null)
            homeFeedRecyclerview.setAdapter(homeFeedAdapter);
        // The 60dp bottom padding, together with clipToPadding off, lets the last rows scroll up
        // past the bottom edge while rows still draw inside the padding.
        homeFeedRecyclerview.setPadding(0, 0, 0, DeviceUlti.dpToPx(60));
        homeFeedRecyclerview.setClipToPadding(false);

        // A refresh reloads from the first page and drops any pages added by scrolling.
        homeFeedSwiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                getFeed();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("onRESUME !!!!!!");
        // Rebinds the rows of an already loaded list each time the fragment returns to the
        // foreground; before the first load there is nothing to rebind.
        if (homeFeedAdapter != null)
            homeFeedAdapter.updateAllView();
    }

    /**
     * callback when bizdata loaded
     *
     * @param data the loaded LocalBiz
     */
    @Override
    public void onDataLoaded(Object data) {
        // If data is not a LocalBiz, or the text views are not bound yet, the exception is only
        // logged and no fetch starts.
        try {
            this.localBiz = (LocalBiz) data;
            this.slug = localBiz.getSlug();
            notfoundText.setText(getString(R.string.ccbdgn));
            notfoundSubtext.setText("Hãy trở thành người đầu tiên đánh giá địa điểm này.");
            getFeed();
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("HomeFeedFragment: onActivityResult: " + requestCode);
    }

    private void getFeed() {
        // An empty cursor asks for the first page of reviews for the stored slug.
        APIDataMethod.getLocalbizReviews(this.slug, "", new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {
                if (homeFeedSwiper != null)
                    homeFeedSwiper.setRefreshing(true);
                homeFeedRecyclerview.setVisibility(View.VISIBLE);
                notfoundContainer.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object result) {
                // Results that arrive after the fragment has left its activity are dropped, since
                // getContext and getChildFragmentManager need an attached fragment.
                if (isAdded()) {
                    notfoundContainer.setVisibility(View.GONE);
                    homeFeedRecyclerview.setVisibility(View.VISIBLE);
                    try {
                        ReviewListResponse feedResponse = (ReviewListResponse) result;
                        if (feedResponse != null) {
                            hasMoreFeed = feedResponse.hasMore;
                            // The new adapter replaces any earlier one, so the list restarts with
                            // the first page only. Its share-more callback opens the action sheet
                            // for the tapped review and position.
                            homeFeedAdapter = new LocalbizFeedAdapter(feedResponse, getContext(), BizDetail_ReviewFragment.this, localBiz, new ReviewShareMoreBtnClickListener() {
                                @Override
                                public void onReviewShareMoreBtnPressed(final Review review, final int position) {
                                    ReviewActionBottomSheetDialog.create(review, position, new ReviewActionBottomSheetDialog.BottomsheetListener() {
                                        @Override
                                        public void onLoginNeeded() {
                                            BizDetail_ReviewFragment.this.onLoginNeeded();
                                        }

                                        @Override
                                        public void onReviewDeleted(Review review, int position) {
                                            // Reads the field when the deletion is reported, so
                                            // whichever adapter is current at that moment removes
                                            // the row.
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


                            // An empty first page swaps the list for the panel. The panel then
                            // shows the texts set in onDataLoaded and retries the fetch when
                            // tapped.
                            if (feedResponse.reviews.size() == 0) {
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
            public void onFail(Throwable throwable) {
                LogUtil.e("FEED: TIMEOUT !");
                homeFeedSwiper.post(new Runnable() {
                    public void run() {
                        homeFeedSwiper.setRefreshing(false);
                    }
                });
                ToastUtil.showError(throwable);
                LogUtil.e(throwable);
                // The panel replaces the list only when nothing has loaded yet; a failed refresh
                // leaves the earlier reviews on screen.
                if (homeFeedAdapter == null) {
                    notfoundContainer.setVisibility(View.VISIBLE);
                    homeFeedRecyclerview.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fetches the page after the given posted date and appends it to the current adapter. It then
     * updates hasMoreFeed, so the scroll listener stops asking once the server reports the last
     * page.
     */
    private void getNextFeed(String lastStoryPostedDate) {
        LogUtil.d("getNextFeed: " + lastStoryPostedDate);
        APIDataMethod.getLocalbizReviews(this.slug, lastStoryPostedDate, new APIDataMethod.IDataGetter() {

            @Override
            public void onStart() {
                homeFeedSwiper.setRefreshing(true);
            }

            @Override
            public void onSuccess(Object result) {
                if (isAdded()) {
                    ReviewListResponse FeedResponsenext = (ReviewListResponse) result;
                    if (FeedResponsenext != null) {
                        homeFeedAdapter.updateFeed(FeedResponsenext);
                        hasMoreFeed = FeedResponsenext.hasMore;
                        homeFeedAdapter.notifyDataSetChanged();
                        homeFeedSwiper.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onUnauthorized() {

            }

            @Override
            public void onFail(Throwable throwable) {
                // A failed page only stops the spinner and leaves hasMoreFeed as it was.
                homeFeedSwiper.setRefreshing(false);
            }
        });
    }

    /**
     * Tapping the empty panel runs the first-page fetch again, whether the panel appeared after a
     * failure or after an empty result.
     */
    @OnClick({R.id.notfound_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.notfound_container:
                getFeed();
                break;

        }
    }


    @Override
    public void onMainItemClicked(String reviewId) {
        try {
            if (reviewId.contains("reviews")) {
                String userSlug = reviewId.split("iii")[1];
                startActivity(new Intent(getContext(), UserDetailActivityNew.class).putExtra("slug", userSlug));
            } else {
                startActivity(new Intent(getContext(), ReviewDetailActivity.class).putExtra("id", reviewId));
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    public void onUserClicked(String userSlug) {
        try {
            startActivity(new Intent(getContext(), UserDetailActivityNew.class).putExtra("slug", userSlug));
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Called by the action sheet and by each report step whenever no user is signed in. Because
     * login is started for a result from this fragment, the answer comes back to this fragment's
     * onActivityResult.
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
                        // The current activity is used as the intent's context;
                        // startActivityForResult still goes through this fragment.
                        Intent i = new Intent(TelveTorApplication.getCurrentActivity(), LoginActivity.class);
                        startActivityForResult(i, Constant.REQUEST_LOGIN);
                    }
                }).show();
    }

    /**
     * Offers three reasons in a single-choice list, preselecting the first. The chosen index picks
     * the code sent to the server. The first two reasons send their code with an empty reason
     * text; the third opens a text prompt and is sent as "other".
     */
    public void showReportDialog(final Review review) {
        if (TelveTorApplication.getCurrentUser() == null)
            onLoginNeeded();
        else {
            // Codes matched by index to the labels below, so both arrays must keep the same order.
            final String[] reportStrings = {
                    "inappropriate",
                    "rule",
                    "other"};
            String[] listOfReport = {
                    "Nội dung không phù hợp",
                    "Vi phạm quy chế về viết đánh giá",
                    "Lý do khác"};

            new MaterialDialog.Builder(this.getContext())
                    .items(listOfReport)
                    .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            dialog.dismiss();
                            if (which == 0 || which == 1) {
                                reportReview(review, "", reportStrings[which]);
                            } else {
                                //show alertdialog for input reason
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

    private void showReportInput(final Review review) {
        if (TelveTorApplication.getCurrentUser() == null)
            onLoginNeeded();
        else {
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
                    })
                    .show();
        }
    }


    /**
     * Sends the report with the signed-in user's token. The result is expected to be a Boolean:
     * true shows the thanks toast and false shows the generic error text.
     */
    public void reportReview(Review review, String reason, String type) {
        if (TelveTorApplication.getCurrentUser() == null)
            onLoginNeeded();
        else {
            APIDataMethod.reportReview(review.get_id(), TelveTorApplication.getUserToken(), type, reason, new APIDataMethod.IDataGetter() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Object result) {

                    try {
                        // A null result fails when it is unboxed in the condition, and any other
                        // type fails the cast. Both cases land in the catch and show the generic
                        // error.
                        Boolean isSuccess = (Boolean) result;
                        ToastUtil.show(isSuccess ? "Gửi báo cáo thành công! TelveTor cám ơn đóng góp của bạn." : getResources().getString(R.string.dacoloixayra));
                    } catch (Exception e) {
                        LogUtil.e(e);
                        ToastUtil.showError();
                    }
                }


                @Override
                public void onUnauthorized() {
                    ToastUtil.showError();
                }


                @Override
                public void onFail(Throwable throwable) {
                    LogUtil.e(throwable);
                    ToastUtil.showError();
                }
            });
        }
    }
}
