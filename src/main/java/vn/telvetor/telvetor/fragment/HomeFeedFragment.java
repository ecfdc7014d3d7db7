/*
 * Shows a scrolling feed of reviews with pull-to-refresh, paged loading and a retry panel for when
 * the first load fails. onCreateView binds the views, sets up the list and calls loadData, which
 * fetches the first page once until resetLoader sets firstLoad again. getFeed builds a fresh
 * adapter from the first page; getNextFeed asks for the page after the adapter's last story posted
 * date and appends it, and hasMoreFeed, copied from each response, decides whether scrolling asks
 * for more. Item callbacks open detail, user or login screens, and the report flow turns a chosen
 * reason, with optional free text for the last one, into a report sent for the signed-in user.
 */
package vn.telvetor.telvetor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.HomeActivityNew;
import vn.telvetor.telvetor.activity.LocalbizDetailActivityNew;
import vn.telvetor.telvetor.activity.LoginActivity;
import vn.telvetor.telvetor.activity.ReviewDetailActivity;
import vn.telvetor.telvetor.activity.UserDetailActivityNew;
import vn.telvetor.telvetor.adapter.HomeFeedAdapterNew;
import vn.telvetor.telvetor.customClass.BottomOffsetDecoration;
import vn.telvetor.telvetor.customClass.view.NonInterceptedViewPagerSwipeRefreshLayout;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.listener.EndlessRecyclerOnScrollListener;
import vn.telvetor.telvetor.listener.HomeFeedItemClickedImp;
import vn.telvetor.telvetor.listener.ReviewShareMoreBtnClickListener;
import vn.telvetor.telvetor.model.v2.Review;
import vn.telvetor.telvetor.model.v2.response.ReviewListResponse;
import vn.telvetor.telvetor.config.Constant;

/**
 * loadData and resetLoader come from HomeActivityNew.LoadDataImp; the HomeFeedItemClickedImp
 * callbacks reach this fragment because getFeed hands HomeFeedFragment.this to each adapter it
 * builds.
 */
public class HomeFeedFragment extends BaseFragment implements HomeActivityNew.LoadDataImp, HomeFeedItemClickedImp {

    // Define the feed
    @BindView(R.id.home_feed_recyclerview) RecyclerView homeFeedRecyclerview;
    /**
     * These view fields are assigned by ButterKnife.bind in onCreateView, so code touching them
     * must run after that call.
     */
    @BindView(R.id.home_feed_swiper) NonInterceptedViewPagerSwipeRefreshLayout homeFeedSwiper;
    @BindView(R.id.notfound_container) LinearLayout notfoundContainer;
    @BindView(R.id.notfound_icon) ImageView notfoundIcon;
    @BindView(R.id.notfound_text) TextView notfoundText;
    @BindView(R.id.notfound_subtext) TextView notfoundSubtext;
    private LinearLayoutManager feedLayoutManager;
    private HomeFeedAdapterNew homeFeedAdapter;
    /**
     * Stays false until a response arrives, so no next page is requested before the first page has
     * loaded; each response then overwrites it with its hasMore flag.
     */
    private boolean hasMoreFeed = false;

    // Nested feed
    EndlessRecyclerOnScrollListener feedScrollListener;

    // on load data // lazy loading
    public boolean firstLoad = true;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * exist.
     */
    public HomeFeedFragment() {
    }

    /**
     * No arguments bundle is set; the fragment needs no input to build its feed.
     */
    public static HomeFeedFragment newInstance() {
        HomeFeedFragment fragment = new HomeFeedFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_home_feed_home, container, false);
        // Binding has to happen before setupRecyclerView, which reads the bound text views, list
        // and swipe layout.
        ButterKnife.bind(this, rootView);

        setupRecyclerView();

        // loadData only fetches while firstLoad is true, so this call starts the first request
        // only on the first view creation or after resetLoader.
        loadData();

        return rootView;
    }

    /**
     * Configures the list once per view: a vertical layout manager, the fallback texts, the paging
     * and tab-hiding scroll listener, a bottom offset and the pull-to-refresh handler.
     */
    private void setupRecyclerView () {
        feedLayoutManager = new LinearLayoutManager(getContext());
        feedLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        notfoundText.setText(R.string.kttkq);
        notfoundSubtext.setText(R.string.nvddtl);
        homeFeedRecyclerview.setLayoutManager(feedLayoutManager);
        // Scrolling drives three callbacks: onLoadMore asks for the next page, and onHide and
        // onShow hide or show the host activity's bottom tab.
        feedScrollListener = new EndlessRecyclerOnScrollListener(feedLayoutManager) {

            @Override
            public void onLoadMore(int current_page) {
                LogUtil.d("onLoadMore: " + current_page);
                // A next page is only requested once the first page has built the adapter and the
                // latest response said more reviews exist; the cursor is the adapter's last story
                // posted date.
                if (homeFeedAdapter != null && hasMoreFeed && homeFeedAdapter.getLastStoryPostedDate() != "wrong") {
                    getNextFeed(homeFeedAdapter.getLastStoryPostedDate());
                }
            }

            @Override
            public void onHide() {
                // The current activity is cast to HomeActivityNew; if it is another activity or
                // the tab is missing, the exception is logged and the tab is left alone.
                try {
                    ((HomeActivityNew)TelveTorApplication.getCurrentActivity()).bottomTab.hideTab();
                } catch (Exception ex) {
                    LogUtil.e(ex);
                }
            }

            @Override
            public void onShow() {
                try {
                    ((HomeActivityNew)TelveTorApplication.getCurrentActivity()).bottomTab.showTab();
                } catch (Exception ex) {
                    LogUtil.e(ex);
                }
            }
        };
        ((SimpleItemAnimator) homeFeedRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        homeFeedRecyclerview.addOnScrollListener(feedScrollListener);
        // getDimension returns pixels as a float, and the decoration takes that height truncated
        // to whole pixels.
        float px = getResources().getDimension(R.dimen.bottom_tab_height);
        homeFeedRecyclerview.addItemDecoration(new BottomOffsetDecoration((int) px));
        homeFeedSwiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The scroll listener is reset before page one is reloaded, because the refreshed
                // feed replaces everything that was paged in so far.
                feedScrollListener.reset();
                getFeed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("onRESUME !!!!!!");
        // The adapter exists only after the first successful load, so on an earlier resume there
        // is nothing to redraw.
        if (homeFeedAdapter != null)
            homeFeedAdapter.updateAllView();
    }

    @Override
    public void loadData() {
        // firstLoad is cleared before the request starts, so repeated calls do not fetch twice; if
        // getFeed throws, the error is logged and firstLoad stays false until resetLoader.
        if (isAdded() && firstLoad) {
            firstLoad = false;
            try {
                getFeed();
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
    }

    @Override
    public void resetLoader() {
        // After this the next loadData call fetches again; an existing adapter is told to refresh
        // its state in the meantime.
        firstLoad = true;
        if (homeFeedAdapter != null) {
            homeFeedAdapter.refreshState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("HomeFeedFragment: onActivityResult: " + requestCode);
        // Only the login result is handled: on RESULT_OK the host, cast to HomeActivityNew,
        // updates its UI for the new user state.
        switch (requestCode) {
            case Constant.REQUEST_LOGIN:
                if (resultCode == Activity.RESULT_OK) {
                    ((HomeActivityNew)getActivity()).updateUIAfterUserStateChanged();
                }
                break;
        }
    }

    private void onMoreBtnPressed(Review review) {
    }

    private void getFeed() {
        // Unlike getNextFeed, no last posted date is passed; each success builds a new adapter, so
        // pages loaded earlier are dropped.
        APIDataMethod.getReviewList("", new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {
                // Guarded so a callback on an unbound swipe layout does not throw.
                if (homeFeedSwiper != null)
                    homeFeedSwiper.setRefreshing(true);
            }

            @Override
            public void onSuccess(Object results) {
                // Results that arrive after the fragment is detached are ignored; a cast or view
                // error while building the list is logged and the spinner may keep running.
                if (isAdded()) {
                    try {
                        ReviewListResponse response = (ReviewListResponse) results;
                        if (response != null) {
                            homeFeedRecyclerview.setVisibility(View.VISIBLE);
                            notfoundContainer.setVisibility(View.GONE);
                            hasMoreFeed = response.hasMore;

                            // The adapter receives the layout manager, this fragment for item
                            // clicks and a more-button listener that opens the review action
                            // bottom sheet for that review and position.
                            homeFeedAdapter = new HomeFeedAdapterNew(response, homeFeedRecyclerview.getLayoutManager(), getContext(), HomeFeedFragment.this, new ReviewShareMoreBtnClickListener() {
                                @Override
                                public void onReviewShareMoreBtnPressed(final Review review, final int adapterPosition) {
                                    ReviewActionBottomSheetDialog bottomSheetDialog = ReviewActionBottomSheetDialog.create(review, adapterPosition, new ReviewActionBottomSheetDialog.BottomsheetListener() {
                                        @Override
                                        public void onLoginNeeded() {
                                            HomeFeedFragment.this.onLoginNeeded();
                                        }

                                        @Override
                                        public void onReviewDeleted(Review review, int adapterPosition) {
                                            // Reads homeFeedAdapter when the deletion happens, so
                                            // it acts on whichever adapter is current then.
                                            homeFeedAdapter.deleteReview(review, adapterPosition);
                                        }

                                        @Override
                                        public void onReviewReportPressed() {
                                            HomeFeedFragment.this.showReportDialog(review);
                                        }
                                    });
                                    bottomSheetDialog.show(getChildFragmentManager());
                                }
                            });
                            homeFeedRecyclerview.setAdapter(homeFeedAdapter);
                            homeFeedRecyclerview.addOnScrollListener(feedScrollListener);
                            homeFeedSwiper.setRefreshing(false);
                        } else {
                            homeFeedSwiper.setRefreshing(false);
                            homeFeedRecyclerview.setVisibility(View.GONE);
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
            public void onFail(Throwable error) {
                LogUtil.e("FEED: TIMEOUT !");
                // Stopping the spinner is queued through post on the swipe layout instead of being
                // done right away.
                homeFeedSwiper.post(new Runnable() {
                    @Override
                    public void run() {
                        homeFeedSwiper.setRefreshing(false);
                    }
                });
                ToastUtil.showError(error);
                LogUtil.e(error);
                // The retry panel appears only if no page has ever loaded; otherwise the existing
                // list stays visible after the error toast.
                if (homeFeedAdapter == null) {
                    notfoundContainer.setVisibility(View.VISIBLE);
                    homeFeedRecyclerview.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Appends the page after lastPostedDate to the current adapter; when a response reports no
     * more, hasMoreFeed turns false and onLoadMore stops asking. A failure only stops the spinner
     * and leaves hasMoreFeed unchanged, so a later scroll can try again.
     */
    private void getNextFeed(String lastPostedDate) {
        LogUtil.d("getNextFeed: " + lastPostedDate);
        APIDataMethod.getReviewList(lastPostedDate, new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {
                homeFeedSwiper.setRefreshing(true);
            }

            @Override
            public void onSuccess(Object results) {
                if (isAdded()) {
                    ReviewListResponse response = (ReviewListResponse) results;
                    if (response != null) {
                        homeFeedAdapter.updateFeed(response);
                        hasMoreFeed = response.hasMore;
                        homeFeedAdapter.notifyDataSetChanged();
                        homeFeedSwiper.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onUnauthorized() {

            }

            @Override
            public void onFail(Throwable error) {
                homeFeedSwiper.setRefreshing(false);
            }
        });
    }

    /**
     * Tapping the retry panel reloads the first page.
     */
    @OnClick (value = {R.id.notfound_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.notfound_container:
                getFeed();
                break;
        }
    }

    @Override
    public void onMainItemClicked(String slug) {
        try {
            // Business slugs carry the real slug after an "iii" separator: "localBizsiiiabc"
            // splits into "localBizs" and "abc" and opens the business "abc". Without the
            // separator the split has one element, index 1 throws, and the exception is logged
            // with no screen opened. Any other slug is sent as a review id.
            if (slug.contains("localBizs")) {
                String realSlug = slug.split("iii")[1];
                Intent localBizDetail = new Intent(getContext(), LocalbizDetailActivityNew.class);
                localBizDetail.putExtra("slug", realSlug);
                startActivity(localBizDetail);
            } else {
                Intent reviewDetail = new Intent(getContext(), ReviewDetailActivity.class);
                reviewDetail.putExtra("id", slug);
                startActivity(reviewDetail);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    public void onUserClicked(String slug) {
        try {
            Intent userDetail = new Intent(getContext(), UserDetailActivityNew.class);
            userDetail.putExtra("slug", slug);
            startActivity(userDetail);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    public void onLoginNeeded() {
        // Started for a result so that a successful login comes back to onActivityResult with
        // REQUEST_LOGIN.
        Intent intent = new Intent(TelveTorApplication.getCurrentActivity(), LoginActivity.class);
        startActivityForResult(intent, Constant.REQUEST_LOGIN);
    }

    /**
     * Asks a signed-in user why a review should be reported; without a current user it opens the
     * login screen instead. reasons and options are parallel arrays, so the code sent is the one
     * at the same index as the label picked.
     */
    public void showReportDialog(final Review review) {
        if (TelveTorApplication.getCurrentUser() == null) {
            onLoginNeeded();
            return;
        }

        final String[] reasons = new String[] {
            "inappropriate",
            "rule",
            "other",
        };
        String[] options = new String[] {
            "Nội dung không phù hợp",
            "Vi phạm quy chế về viết đánh giá",
            "Lý do khác",
        };
        // The first reason is preselected. The callback dismisses the dialog itself: index 0 or 1
        // sends that reason's code with an empty detail, and index 2 opens the free-text dialog.
        new MaterialDialog.Builder(getContext())
                .items(options)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        dialog.dismiss();
                        // The last option asks the user for a free-text reason first
                        if (which == 0 || which == 1) {
                            reportReview(review, "", reasons[which]);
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

    /**
     * Asks for free text and reports it with the code "other"; the login check is repeated because
     * this can be reached without passing through showReportDialog.
     */
    private void showReportInput(final Review review) {
        if (TelveTorApplication.getCurrentUser() == null) {
            onLoginNeeded();
            return;
        }

        new MaterialDialog.Builder(getContext())
                .title("Báo cáo")
                .content("Lí do vi phạm (có thể để trống)")
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        dialog.dismiss();
                        reportReview(review, input.toString(), "other");
                    }
                }).show();
    }

    /**
     * Sends the review id, the user token, the reason code and the detail. A Boolean true result
     * shows a thank-you toast and false shows a generic error string; a null or non-Boolean result
     * throws inside the try and shows an error toast instead.
     */
    public void reportReview(Review review, String detail, String reportCode) {
        if (TelveTorApplication.getCurrentUser() == null) {
            onLoginNeeded();
            return;
        }

        APIDataMethod.reportReview(review.get_id(), TelveTorApplication.getUserToken(), reportCode, detail, new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object results) {
                try {
                    boolean result = ((Boolean)results).booleanValue();
                    if (result) {
                        ToastUtil.show("Gửi báo cáo thành công! TelveTor cám ơn đóng góp của bạn.");
                    } else {
                        ToastUtil.show(getResources().getString(R.string.dacoloixayra));
                    }
                } catch (Exception ex) {
                    LogUtil.e(ex);
                    ToastUtil.showError();
                }
            }

            @Override
            public void onUnauthorized() {
                ToastUtil.showError();
            }

            @Override
            public void onFail(Throwable error) {
                LogUtil.e(error);
                ToastUtil.showError();
            }
        });
    }
}
