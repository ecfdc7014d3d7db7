/*
 * Shows the home feed: it fetches banners and, when the current city is Hà Nội, also home deal
 * collections and a deal spotlight, then builds a list adapter and routes item taps to detail
 * screens. loadData chains the requests one after another and stores each result in a field. It
 * calls setContent only after the last request in the chain succeeds, and any failure shows the
 * not-found panel instead. The firstLoad flag lets loadData start a load only once until
 * resetLoader sets it again, which both pull-to-refresh and a tap on the not-found panel do.
 * loadData and resetLoader fulfil HomeActivityNew.LoadDataImp.
 */
package vn.telvetor.telvetor.fragment;

import android.content.Intent;
import android.net.Uri;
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

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.AllBizActivity;
import vn.telvetor.telvetor.activity.DealCollectionActivity;
import vn.telvetor.telvetor.activity.DealDetailActivityNew;
import vn.telvetor.telvetor.activity.HomeActivityNew;
import vn.telvetor.telvetor.activity.LocalbizDetailActivityNew;
import vn.telvetor.telvetor.activity.ReviewDetailActivity;
import vn.telvetor.telvetor.activity.UserDetailActivityNew;
import vn.telvetor.telvetor.adapter.HomeAdapter;
import vn.telvetor.telvetor.adapter.HomeShortAdapter;
import vn.telvetor.telvetor.customClass.BottomOffsetDecoration;
import vn.telvetor.telvetor.customClass.view.NonInterceptedViewPagerSwipeRefreshLayout;
import vn.telvetor.telvetor.customClass.viewModule.DealSpotlight;
import vn.telvetor.telvetor.helper.DeviceUlti;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.SegmentHelper;
import vn.telvetor.telvetor.listener.EndlessRecyclerOnScrollListener;
import vn.telvetor.telvetor.model.v2.Banner;
import vn.telvetor.telvetor.model.v2.response.BannerResponse;
import vn.telvetor.telvetor.model.v2.response.DealCollectionListResponse;
import vn.telvetor.telvetor.model.v2.response.DealSpotlightResponse;

public class HomeFragmentNew extends BaseFragment implements HomeActivityNew.LoadDataImp {


    /**
     * Gate for loadData: true means the next call may start a load; it is cleared as soon as a
     * load begins and set again by resetLoader.
     */
    boolean firstLoad = true;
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
     * Only one of these two adapters is built per setContent call, chosen by the current city.
     */
    HomeAdapter homeAdapter;
    HomeShortAdapter homeShortAdapter;
    /**
     * Stays null until the deal-collection request succeeds, and is never fetched outside Hà Nội.
     */
    private DealCollectionListResponse dealCollectionListResponse;
    private DealSpotlightResponse dealSpotlightResponse;
    private DealSpotlight dealSpotlight;
    /**
     * Starts empty and is replaced by the list from the banner response on every successful load.
     */
    private List<Banner> bannerList = new ArrayList<>();

    public static HomeFragmentNew newInstance() {
        return new HomeFragmentNew();
    }

    /**
     * Opens the screen a banner points to: its link, minus a fixed site prefix, is read as
     * "action/slug" and mapped to a detail activity. Anything else goes to an ACTION_VIEW intent
     * with the untouched link. A null banner does nothing.
     */
    void onBannerClicked(Banner banner) {
        if (banner != null) {

            SegmentHelper.trackBannerCLick(banner);
            // replace removes the prefix wherever it occurs; a link to another host keeps its
            // scheme and host and so splits into more than two parts.
            String bannerUrl = banner.getLinkTo().replace("https://www.localguide.example/", "");
            Intent mIntent;

            LogUtil.d("URL: " + bannerUrl);
            String[] links = bannerUrl.split("/");
            String slug;
            String action;

            // Only paths with exactly two segments are treated as in-app links.
            if (links.length == 2) {
                action = links[0];
                slug = links[1];
                // Drops any query string from the slug, so "summer-deal?ref=home" becomes
                // "summer-deal".
                if (slug.indexOf('?') >= 0) {
                    slug = slug.substring(0, slug.indexOf('?'));
                }
                LogUtil.d("ACTION: " + action);
                int type;
                // Maps the action code to a screen type: d deal, l local business, u user, r
                // review, dc deal collection, and -1 for an unknown code.
                switch (action) {
                    case "d":
                        type = 0;
                        break;
                    case "l":
                        type = 1;
                        break;
                    case "u":
                        type = 2;
                        break;
                    case "r":
                        type = 3;
                        break;
                    case "dc":
                        type = 4;
                        break;
                    default:
                        type = -1;
                        break;
                }
                switch (type) {
                    case 0://deal
                        mIntent = new Intent(getContext(), DealDetailActivityNew.class);
                        mIntent.putExtra("slug", slug);
                        startActivity(mIntent);
                        break;
                    case 1://localbiz
                        mIntent = new Intent(getContext(), LocalbizDetailActivityNew.class);
                        mIntent.putExtra("slug", slug);
                        startActivity(mIntent);
                        break;
                    case 2://user
                        mIntent = new Intent(getContext(), UserDetailActivityNew.class);
                        mIntent.putExtra("slug", slug);
                        startActivity(mIntent);
                        break;
                    case 3://review
                        mIntent = new Intent(getContext(), ReviewDetailActivity.class);
                        // The review screen receives the value under "id", while every other
                        // screen gets it under "slug".
                        mIntent.putExtra("id", slug);
                        startActivity(mIntent);
                        break;
                    case 4://deal collection
                        mIntent = new Intent(getContext(), DealCollectionActivity.class);
                        mIntent.putExtra("slug", slug);
                        startActivity(mIntent);
                        break;
                    default:
                        // An unknown action with a two-part path is opened by the system as a
                        // plain URL.
                        Uri uri = Uri.parse(banner.getLinkTo());
                        mIntent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(mIntent);
                        break;
                }
            } else {
                Uri uri = Uri.parse(banner.getLinkTo());
                mIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(mIntent);
            }
        }
    }


    /**
     * Stops the refresh spinner, installs the adapter for the current city, and hides the host
     * activity's loading dialog. getContext must be a HomeActivityNew, or the final cast throws.
     */
    private void setContent() {

        homeFeedSwiper.setRefreshing(false);
        // This city test must agree with the one in loadData, because HomeAdapter receives the
        // collection and spotlight responses that are fetched only in that branch.
        if (TelveTorApplication.getCurrentCity().equalsIgnoreCase("Hà Nội")) {
            homeAdapter = new HomeAdapter(dealCollectionListResponse, bannerList,
                    new HomeAdapter.HomeAdapterItemClickListener() {
                        @Override
                        public void onItemClicked(HomeAdapter.ItemClickType type, Object data) {
                            Intent intent;
                            switch (type) {
                                case BANNER:
                                    Banner banner = (Banner) data;
                                    onBannerClicked(banner);
                                    break;
                                case COLLECTION:
                                    // For COLLECTION the payload is an index into
                                    // R.array.category, and the category name at that index
                                    // becomes the "c" search extra, sorted by rating.
                                    int collectionIndex = (int) data;
                                    SegmentHelper.trackSearch("category", getResources().getStringArray(R.array.category)[collectionIndex], "rating");
                                    intent = new Intent(getContext(), AllBizActivity.class);
                                    intent.putExtra("searchCollection", true);
                                    intent.putExtra("c", getResources().getStringArray(R.array.category)[collectionIndex]);
                                    intent.putExtra("sort", "rating");
                                    startActivity(intent);
                                    break;
                                case DEAL_COLLECTION:
                                    // For DEAL_COLLECTION and DEAL the payload is the slug string
                                    // passed on to the detail screen.
                                    intent = (new Intent(getContext(), DealCollectionActivity.class)).putExtra("slug", (String) data);
                                    startActivity(intent);
                                    break;
                                case DEAL:
                                    intent = (new Intent(getContext(), DealDetailActivityNew.class)).putExtra("slug", (String) data);
                                    startActivity(intent);
                                    break;
                            }
                        }
                    }, dealSpotlightResponse, this);
            homeFeedRecyclerview.setAdapter(homeAdapter);
        } else {
            // Outside Hà Nội the short adapter gets only banners and reacts only to banner and
            // collection taps.
            homeShortAdapter = new HomeShortAdapter(bannerList,
                    new HomeShortAdapter.HomeAdapterItemClickListener() {
                        @Override
                        public void onItemClicked(HomeShortAdapter.ItemClickType type, Object data) {
                            Intent intent = null;
                            switch (type) {
                                case BANNER:
                                    Banner banner = (Banner) data;
                                    onBannerClicked(banner);
                                    break;
                                case COLLECTION:
                                    int collectionIndex = (int) data;
                                    SegmentHelper.trackSearch("category", getResources().getStringArray(R.array.category)[collectionIndex], "rating");
                                    intent = new Intent(getContext(), AllBizActivity.class);
                                    intent.putExtra("searchCollection", true);
                                    intent.putExtra("c", getResources().getStringArray(R.array.category)[collectionIndex]);
                                    intent.putExtra("sort", "rating");
                                    startActivity(intent);
                                    break;
                            }
                        }
                    }, this);
            homeFeedRecyclerview.setAdapter(homeShortAdapter);
        }
        LogUtil.d("setContent !");
        ((HomeActivityNew) getContext()).hideLoadingDialog();
    }

    /**
     * Starts the chained load when the fragment is attached and firstLoad is set. Without internet
     * it shows the not-found panel and leaves firstLoad true, so a later call tries again.
     */
    @Override
    public void loadData() {
        if (isAdded()) {
            if (firstLoad) {
                if (!DeviceUlti.isInternetAvailable()) {
                    notfoundContainer.setVisibility(View.VISIBLE);
                    homeFeedRecyclerview.setVisibility(View.GONE);
                } else {
                    notfoundContainer.setVisibility(View.GONE);
                    homeFeedRecyclerview.setVisibility(View.VISIBLE);
                    // Cleared before any request is sent, so calls made while the chain is running
                    // do nothing until resetLoader runs.
                    firstLoad = false;
                    homeFeedSwiper.setRefreshing(true);
                    try {
                        APIDataMethod.getBanner(new APIDataMethod.IDataGetter() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(Object data) {
                                // Each callback checks isAdded again, so a response that arrives
                                // after the fragment is detached is dropped instead of touching
                                // its views and resources.
                                if (isAdded()) {
                                    bannerList = ((BannerResponse) data).banners;
                                    // In Hà Nội the next request starts only after banners arrive,
                                    // then spotlight after collections, so setContent sees every
                                    // field filled.
                                    if (TelveTorApplication.getCurrentCity().equalsIgnoreCase("Hà Nội")) {
                                        APIDataMethod.getHomeDealCollections(new APIDataMethod.IDataGetter() {
                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onSuccess(Object data) {
                                                if (isAdded()) {
                                                    dealCollectionListResponse = (DealCollectionListResponse) data;

                                                    APIDataMethod.getDealSpotlight(new APIDataMethod.IDataGetter() {
                                                        @Override
                                                        public void onStart() {

                                                        }

                                                        @Override
                                                        public void onSuccess(Object data) {
                                                            if (isAdded()) {
                                                                dealSpotlightResponse = (DealSpotlightResponse) data;
                                                                setContent();
                                                            }
                                                        }

                                                        @Override
                                                        public void onUnauthorized() {

                                                        }

                                                        @Override
                                                        public void onFail(Throwable throwable) {
                                                            LogUtil.e(throwable);
                                                            // A failure at any step ends the chain and leaves
                                                            // firstLoad false, so only a reset, as done by
                                                            // refresh or a tap on the panel, allows another try.
                                                            onDataLoadFailed();
                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void onUnauthorized() {

                                            }

                                            @Override
                                            public void onFail(Throwable throwable) {
                                                LogUtil.e(throwable);
                                                onDataLoadFailed();
                                            }
                                        });
                                    } else {
                                        // Other cities need only banners, so the adapter is built
                                        // at once.
                                        setContent();
                                    }
                                }
                            }

                            @Override
                            public void onUnauthorized() {

                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                LogUtil.e(throwable);
                                onDataLoadFailed();
                            }
                        });
                    } catch (Exception e) {
                        LogUtil.e(e);
                    }
                }
            }
        }
    }

    @Override
    public void resetLoader() {
        // Re-arms loadData; it does not clear stored data or adapters.
        firstLoad = true;
    }

    /**
     * Stops the spinner and swaps the list for the not-found panel, which stays tappable to retry.
     */
    public void onDataLoadFailed() {
        // The spinner change is posted to the swiper's message queue so it runs on the view's
        // thread.
        homeFeedSwiper.post(new Runnable() {
            @Override
            public void run() {
                homeFeedSwiper.setRefreshing(false);
            }
        });
        homeFeedRecyclerview.setVisibility(View.GONE);
        notfoundContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Bind must run before any bound view field is used below.
        View view = inflater.inflate(R.layout.fragment_home_feed3, container, false);

        ButterKnife.bind(this, view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        homeFeedRecyclerview.setLayoutManager(mLayoutManager);

        notfoundText.setText(R.string.kttkq);
        notfoundSubtext.setText(R.string.nvddtl);

        homeFeedRecyclerview.setLayoutManager(mLayoutManager);


        // Hides the bottom tab while scrolling down and shows it again while scrolling up
        EndlessRecyclerOnScrollListener mScrollLoadMore = new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
            }

            // Hides or shows the bottom tab of the current activity as the list scrolls. The cast
            // is wrapped because the current activity may not be a HomeActivityNew, and then the
            // error is only logged.
            @Override
            public void onHide() {
                try {
                    ((HomeActivityNew) mApplication.getCurrentActivity()).bottomTab.hideTab();
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }

            @Override
            public void onShow() {
                try {
                    ((HomeActivityNew) mApplication.getCurrentActivity()).bottomTab.showTab();
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }

        };
        homeFeedRecyclerview.addOnScrollListener(mScrollLoadMore);

        // getDimension returns pixels as a float; the cast truncates it, so 55.5 becomes 55.
        float mDimens = getResources().getDimension(R.dimen.bottom_tab_height);
        homeFeedRecyclerview.addItemDecoration(new BottomOffsetDecoration((int) mDimens));

        homeFeedSwiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the adapter first empties the list while the reload runs; resetLoader
                // is needed because loadData does nothing while firstLoad is false.
                homeFeedRecyclerview.setAdapter(null);
                resetLoader();
                loadData();
            }
        });

        // Initial load; the fragment is attached at this point, so the isAdded check passes.
        loadData();
        return view;
    }

    /**
     * Tapping the not-found panel re-arms and reruns the load.
     */
    @OnClick(R.id.notfound_container)
    public void onClick() {
        reloadData();
    }

    public void reloadData() {
        resetLoader();
        loadData();
    }
}
