/*
 * Shows a paged, pull-to-refresh list of deals under a clickable banner, but only for one
 * supported city; any other city gets a "no deals yet" message instead. Each reload goes through
 * getDeal, which reads the sort, type, price and district positions from the shared user
 * configuration and asks the API for 10 items starting at dealSkip. Callers that start over first
 * set dealSkip to 0 and then reset or replace the endless scroll listener. Scrolling near the end
 * adds 10 to dealSkip and calls getDeal again. The scroll listener also hides or shows the
 * activity's bottom tab and the banner, and it is rebuilt whenever the layout manager may have
 * changed.
 */
package vn.telvetor.telvetor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.squareup.picasso.Picasso;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.DealCollectionActivity;
import vn.telvetor.telvetor.activity.DealDetailActivityNew;
import vn.telvetor.telvetor.activity.DealFilterActivity;
import vn.telvetor.telvetor.activity.HomeActivityNew;
import vn.telvetor.telvetor.activity.LocalbizDetailActivityNew;
import vn.telvetor.telvetor.activity.ReviewDetailActivity;
import vn.telvetor.telvetor.activity.UserDetailActivityNew;
import vn.telvetor.telvetor.adapter.DealAdapter;
import vn.telvetor.telvetor.adapter.DealSortSimpleListAdapter;
import vn.telvetor.telvetor.config.UserConfiguration;
import vn.telvetor.telvetor.customClass.view.DealSortSimpleListItem;
import vn.telvetor.telvetor.customClass.view.NonInterceptedViewPagerSwipeRefreshLayout;
import vn.telvetor.telvetor.helper.AnimationUlti;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.SegmentHelper;
import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.listener.EndlessRecyclerOnScrollListener;
import vn.telvetor.telvetor.listener.HomeFeedItemClickedImp;
import vn.telvetor.telvetor.model.v2.DealListBanner;
import vn.telvetor.telvetor.model.v2.response.DealListResponse;
import vn.telvetor.telvetor.config.Constant;

/**
 * Serves as the home activity's data-loading hook, the deal adapter's item callback and the home
 * feed's click callback; the main-item and login hooks of that last interface do nothing here.
 */
public class HomeDealFragment extends BaseFragment implements HomeActivityNew.LoadDataImp,
        DealAdapter.DealItemClickedImp, HomeFeedItemClickedImp {

    /**
     * Takes no arguments because every filter and display setting is read from the
     * application-wide user configuration rather than from fragment arguments.
     */
    public static HomeDealFragment newInstance() {
        return new HomeDealFragment();
    }

    /**
     * These views are bound by ButterKnife.bind in onCreateView and are null before then, so any
     * code that touches them must run after the view is created.
     */
    @BindView(R.id.deal_banner) ImageView dealBanner;
    @BindView(R.id.home_deal_recyclerview) RecyclerView homeDealRecyclerview;
    @BindView(R.id.deal_header) LinearLayout dealHeader;
    @BindView(R.id.deal_header_filter_btn) LinearLayout dealHeaderFilterBtn;
    @BindView(R.id.deal_header_sort_btn) LinearLayout dealHeaderSortBtn;
    @BindView(R.id.deal_header_sort_text) TextView dealHeaderSortText;
    @BindView(R.id.deal_header_display_btn) LinearLayout dealHeaderDisplayBtn;
    @BindView(R.id.deal_header_display_btn_img) ImageView dealHeaderDisplayBtnImg;
    /**
     * Its spinner doubles as the loading indicator: getDeal turns it on, and the success,
     * unauthorized and failure callbacks turn it off.
     */
    @BindView(R.id.home_feed_swiper) NonInterceptedViewPagerSwipeRefreshLayout homeFeedSwiper;
    /**
     * The text of this label decides what a tap on the GPS button does in onClick, so it must
     * match one of the two string resources compared there.
     */
    @BindView(R.id.gps_setting_btn) LinearLayout gpsSettingBtn;
    @BindView(R.id.gps_setting_text) TextView gpsSettingText;
    /**
     * Shown when the list is empty, when the fetch fails, or when the city is not supported;
     * tapping it retries only in the supported city.
     */
    @BindView(R.id.notfound_container) LinearLayout notfoundContainer;
    @BindView(R.id.notfound_icon) ImageView notfoundIcon;
    @BindView(R.id.notfound_text) TextView notfoundText;
    @BindView(R.id.notfound_subtext) TextView notfoundSubtext;


    /**
     * Created anew for the first page and fed later pages through updateModel.
     */
    private DealAdapter dealAdapter;
    /**
     * Holds the latest response; onLoadMore compares its dealIds size with its total to decide
     * whether another page exists.
     */
    private DealListResponse dealList;
    /**
     * Offset of the next request, moving in steps of 10 (0, 10, 20 and so on); 0 also tells
     * getDeal to clear the list before loading.
     */
    private int dealSkip = 0;
    /**
     * This listener is replaced in three places and reset wherever dealSkip goes back to 0, so its
     * own page tracking stays in step with the offset.
     */
    EndlessRecyclerOnScrollListener onScrollListener;
    /**
     * Both layout managers are kept so the display toggle can swap them without rebuilding either
     * one.
     */
    private LinearLayoutManager dealListLayoutManager;
    private GridLayoutManager dealGridLayoutManager;
    /**
     * Guards the banner animations so collapse and expand run only when the state actually
     * changes, not on every scroll callback.
     */
    boolean isTopTabShowing = true;

    /**
     * A value of 0,0 means no location fix yet, and getDeal then sends an empty location.
     */
    double currentLat = 0, currentLng= 0;
    /**
     * Lets loadData fetch only once until resetLoader sets this back to true.
     */
    boolean firstLoad = true;
    /**
     * Set when the banner fails to load; while it is set, getDeal calls getDealBanner before each
     * request.
     */
    private boolean dealBannerLoadError = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_deal, container, false);
        // Binding must come before setupRecyclerView, which reads and configures the bound views.
        ButterKnife.bind(this, view);

        setupRecyclerView();
        homeFeedSwiper.setColorSchemeColors(getResources().getColor(R.color.app_green));

        // The first creation fetches directly; later calls from the activity are ignored by the
        // firstLoad guard.
        loadData();

        return view;
    }

    /**
     * Sets the default empty-state content, the refresh handler, the starting layout manager and
     * display icon from the saved display type, and the first endless scroll listener.
     */
    private void setupRecyclerView(){

        // These are the defaults for the supported city; loadData overwrites both texts when the
        // city is not supported.
        notfoundIcon.setImageResource(R.drawable.deal_e);
        notfoundText.setText(R.string.kttkq);
        notfoundSubtext.setText(R.string.bntvblk);

        notfoundContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In any other city the tap does nothing, because no deals are fetched there.
                if(TelveTorApplication.getCurrentCity().equalsIgnoreCase("hà nội")) {
                    getDeal();
                }
            }
        });

        dealListLayoutManager = new LinearLayoutManager(getContext());
        dealListLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        dealGridLayoutManager = new GridLayoutManager(getActivity(), 2);

        homeFeedSwiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The listener and offset are reset before getDeal, so getDeal sees dealSkip 0 and
                // clears the old list before the first page arrives.
                onScrollListener.reset();
                dealSkip = 0;
                getDealBanner();
                getDeal();
            }
        });

        // Any saved display type other than the list constant falls through to the two-column
        // grid.
        homeDealRecyclerview.setLayoutManager(
                TelveTorApplication.getUserConfiguration().getDealConfiguration().getDealDisplayType() == UserConfiguration.DEAL_DISPLAY_LIST
                        ? dealListLayoutManager : dealGridLayoutManager
        );

        // The icon shows the mode the button would switch to, so grid mode shows the list icon and
        // list mode shows the grid icon.
        Picasso.with(getContext())
                .load(
                        TelveTorApplication.getUserConfiguration().getDealConfiguration().getDealDisplayType() == UserConfiguration.DEAL_DISPLAY_GRID
                                ? R.drawable.display_list : R.drawable.display_grid)
                .into(dealHeaderDisplayBtnImg);

        // The listener is built around the layout manager installed just above, so it measures
        // scrolling against that manager.
        onScrollListener = new EndlessRecyclerOnScrollListener(homeDealRecyclerview.getLayoutManager()) {
            @Override
            public void onLoadMore(int current_page) {

                // With a total of 25 and 10 ids in the held response, the condition holds,
                // dealSkip goes from 0 to 10, and getDeal asks for items from offset 10.
                if (dealList.dealIds.size() < dealList.total) {
                    dealSkip += 10;
                    getDeal();
                }
            }

            @Override
            public void onHide() {
                // If the current activity is not a HomeActivityNew, the cast throws, the exception
                // is logged, and hideTopTab is skipped because it comes after the cast.
                try {

                    ((HomeActivityNew)TelveTorApplication.getCurrentActivity()).bottomTab.hideTab();
                    hideTopTab();

                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }

            @Override
            public void onShow() {
                // Same cast rule as onHide: a failed cast logs the error and leaves the banner as
                // it was.
                try {
                    ((HomeActivityNew)TelveTorApplication.getCurrentActivity()).bottomTab.showTab();
                    showTopTab();
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        };

        homeDealRecyclerview.addOnScrollListener(onScrollListener);

    }

    /**
     * Collapses the banner once per visible period, because the flag stops repeat calls while
     * scrolling.
     */
    private void hideTopTab() {
        if (isTopTabShowing) {
            AnimationUlti.collapse(dealBanner);
            isTopTabShowing = false;
        }
    }

    /**
     * Expands the banner only if it was collapsed, then marks it as showing.
     */
    private void showTopTab() {
        if (!isTopTabShowing) {
            AnimationUlti.expand(dealBanner);
            isTopTabShowing = true;
        }
    }

    /**
     * If location services are off, asks the user to open settings or to go on without location;
     * otherwise requests a single location fix and reloads once it arrives.
     */
    private void checkGPS() {
        if (!SmartLocation.with(getContext()).location().state().locationServicesEnabled()) {
            new MaterialDialog.Builder(getContext())
                    .title(R.string.gps_dang_tat)
                    .content(R.string.khong_xac_dinh_duoc_gps)
                    .positiveText(R.string.cai_dat_gps)
                    .cancelable(false)
                    .negativeText(R.string.de_sau)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                            UserConfiguration config = TelveTorApplication.getUserConfiguration();
                            // Without location the sort falls back to position 0 before the list
                            // reloads from the first page.
                            config.getDealConfiguration().setDealSortPos(0);
                            TelveTorApplication.setUserConfiguration(config);

                            dealSkip = 0;
                            onScrollListener.reset();
                            getDeal();
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            Intent callGPSSettingIntent = new Intent(
                                    android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // The result comes back to onActivityResult under REQUEST_ENABLE_PGS,
                            // which checks the location state again.
                            startActivityForResult(callGPSSettingIntent, Constant.REQUEST_ENABLE_PGS);
                        }
                    })
                    .show();
        } else {
            // Shown before the fix is requested, because the fix arrives asynchronously.
            ToastUtil.show(R.string.dang_xac_dinh_vi_tri);

            // The first location fix stores the coordinates, switches to sort position 2 and reloads
            // from the first page.
            SmartLocation.with(getContext()).location()
                    .oneFix()
                    .start(new OnLocationUpdatedListener() {
                        @Override
                        public void onLocationUpdated(Location location) {
                            LogUtil.d("onLocationUpdated: " + location.getLatitude() + "," + location.getLongitude());

                            // The coordinates are kept in fields, so this request and every later
                            // one send them as the location until they change.
                            currentLat = location.getLatitude();
                            currentLng = location.getLongitude();

                            UserConfiguration config = TelveTorApplication.getUserConfiguration();
                            config.getDealConfiguration().setDealSortPos(2);
                            TelveTorApplication.setUserConfiguration(config);

                            dealSkip = 0;
                            onScrollListener.reset();
                            getDeal();
                        }
                    });
        }
    }

    /**
     * Handles the return from the GPS settings screen and from the filter screen; any other
     * request code only re-shows the banner.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("HomeDealFragment: onActivityResult: " + requestCode);

        // The banner is expanded on every return, whatever the request code.
        showTopTab();

        switch (requestCode) {

            // GPS settings screen closed
            case Constant.REQUEST_ENABLE_PGS:

                LogUtil.d("REQUEST_ENABLE_PGS: " + resultCode);
                // The settings result code is only logged; the decision rests on whether location
                // services are on now. If they are, checkGPS takes its fix branch.
                if (!SmartLocation.with(getContext()).location().state().locationServicesEnabled()) {
                    UserConfiguration config = TelveTorApplication.getUserConfiguration();
                    config.getDealConfiguration().setDealSortPos(0);
                    TelveTorApplication.setUserConfiguration(config);

                    dealSkip = 0;
                    onScrollListener.reset();
                    getDeal();
                } else {
                    checkGPS();
                }
                break;
            // deal filter screen closed
            case Constant.REQUEST_DEAL_FILTER:
                LogUtil.d("REQUEST_DEAL_FILTER: " + resultCode);
                // Only RESULT_OK reloads; a cancelled filter screen keeps the current list and
                // offset.
                if (resultCode == Activity.RESULT_OK) {
                    dealSkip = 0;
                    onScrollListener.reset();
                    getDeal();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Called by the home activity so that the next loadData call fetches again.
     */
    @Override
    public void resetLoader() {
        firstLoad = true;
    }

    /**
     * Flips the saved display type between grid and list, animates the icon to the other mode,
     * swaps the layout manager, replaces the scroll listener and reloads. For example, going from
     * grid to list sets the icon to display_grid and installs dealListLayoutManager.
     */
    void changeDealRecyclerViewState() {

        // Reset first, so the getDeal call at the end clears the adapter and asks for offset 0.
        dealSkip = 0;
        UserConfiguration config = TelveTorApplication.getUserConfiguration();

        if (config.getDealConfiguration().getDealDisplayType() == UserConfiguration.DEAL_DISPLAY_GRID) {
            config.getDealConfiguration().setDealDisplayType(UserConfiguration.DEAL_DISPLAY_LIST);
            TelveTorApplication.setUserConfiguration(config);

            AnimationUlti.animatedChangeImage(dealHeaderDisplayBtnImg, R.drawable.display_grid);

        } else {
            config.getDealConfiguration().setDealDisplayType(UserConfiguration.DEAL_DISPLAY_GRID);
            TelveTorApplication.setUserConfiguration(config);
            AnimationUlti.animatedChangeImage(dealHeaderDisplayBtnImg, R.drawable.display_list);
        }

        // The type is read back from the configuration just saved, so the layout manager always
        // matches the stored setting.
        homeDealRecyclerview.setLayoutManager(
                TelveTorApplication.getUserConfiguration().getDealConfiguration().getDealDisplayType() == UserConfiguration.DEAL_DISPLAY_LIST
                        ? dealListLayoutManager : dealGridLayoutManager
        );

        // The scroll listener is built around a layout manager, so it is replaced by a new one for
        // the layout manager just installed.
        homeDealRecyclerview.removeOnScrollListener(onScrollListener);
        onScrollListener = new EndlessRecyclerOnScrollListener(homeDealRecyclerview.getLayoutManager()  ) {
            @Override
            public void onLoadMore(int current_page) {
                if (dealList.dealIds.size() < dealList.total) {
                    dealSkip += 10;
                    getDeal();
                }
            }

            @Override
            public void onHide() {
                try {
                    ((HomeActivityNew)TelveTorApplication.getCurrentActivity()).bottomTab.hideTab();
                    hideTopTab();
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }

            @Override
            public void onShow() {
                try {
                    ((HomeActivityNew)TelveTorApplication.getCurrentActivity()).bottomTab.showTab();
                    showTopTab();
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        };
        homeDealRecyclerview.addOnScrollListener(onScrollListener);

        // No reset is needed here, because the listener was just created fresh.
        getDeal();
}

    @Override
    public void loadData() {

        // Only the first call after creation, or after resetLoader, does anything; later calls
        // return at once.
        if (firstLoad) {

            firstLoad = false;

            try {
                // Any exception here, including one from the city lookup, is logged, and the views
                // stay as they were laid out.
                if(TelveTorApplication.getCurrentCity().equalsIgnoreCase("hà nội")) {

                    getDealBanner();
                    getDeal();
                    dealHeader.setVisibility(View.VISIBLE);
                    homeDealRecyclerview.setVisibility(View.VISIBLE);
                    notfoundContainer.setVisibility(View.GONE);
                    homeFeedSwiper.setEnabled(true);
                }
                else {

                    // Pull to refresh is turned off so the empty message cannot start a load.
                    homeFeedSwiper.setEnabled(false);

                    dealHeader.setVisibility(View.GONE);
                    homeDealRecyclerview.setVisibility(View.GONE);
                    notfoundContainer.setVisibility(View.VISIBLE);

                    // These texts replace the defaults set in setupRecyclerView and name the
                    // current city.
                    notfoundText.setText("Hiện chưa có ưu đãi tại " + TelveTorApplication.getCurrentCity());
                    notfoundSubtext.setText("Vui lòng quay lại sau");
                }
            }
            catch (Exception ex) {
                LogUtil.e(ex);
            }
        }
    }

    /**
     * Runs only while the fragment is attached and the banner is hidden, so a banner already on
     * screen is not fetched again.
     */
    private void getDealBanner() {

        if (isAdded() && dealBanner.getVisibility() != View.VISIBLE) {

        // In the test environment a bundled image is shown with no network call and no scroll
        // listener replacement.
        if (TelveTorApplication.getTestEnvironment()) {
            dealBanner.setImageResource(R.drawable.deal_default);
            dealBanner.setVisibility(View.VISIBLE);
        }
        else {

            // An exception thrown while the request is being set up marks the banner as failed and
            // shows a placeholder image.
            try {

                // The scroll listener is replaced here by one bound to whichever layout manager is
                // active at this moment.
                homeDealRecyclerview.removeOnScrollListener(onScrollListener);
                onScrollListener = new EndlessRecyclerOnScrollListener(homeDealRecyclerview.getLayoutManager()  ) {
                    @Override
                    public void onLoadMore(int current_page) {
                        if (dealList.dealIds.size() < dealList.total) {
                            dealSkip += 10;
                            getDeal();
                        }
                    }

                    @Override
                    public void onHide() {
                        try {
                            ((HomeActivityNew)TelveTorApplication.getCurrentActivity()).bottomTab.hideTab();
                            hideTopTab();
                        } catch (Exception e) {
                            LogUtil.e(e);
                        }
                    }

                    @Override
                    public void onShow() {
                        try {
                            ((HomeActivityNew) TelveTorApplication.getCurrentActivity()).bottomTab.showTab();
                            showTopTab();
                        } catch (Exception e) {
                            LogUtil.e(e);
                        }
                    }
                };
                homeDealRecyclerview.addOnScrollListener(onScrollListener);

                APIDataMethod.getDealListBanner(new APIDataMethod.IDataGetter() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Object data) {
                        // The reply can arrive after the fragment is detached, so views are
                        // touched only while it is still added.
                        if (isAdded()) {

                            dealBannerLoadError = false;
                            dealBanner.setVisibility(View.VISIBLE);

                            DealListBanner banner = (DealListBanner) data;
                            // Requests the banner image from the media link builder at a size of
                            // 1080 by 300.
                            String imgUrl = StringHelper.buildMediaLink(1080, 300, banner.value.getBannerImage());


                            // The placeholder and error images are the same; fit with centerInside
                            // scales the image to fit inside the banner bounds.
                            Picasso.with(getContext())
                                    .load(imgUrl)
                                    .placeholder(R.drawable.image_e_large)
                                    .error(R.drawable.image_e_large)
                                    .fit()
                                    .centerInside()
                                    .into(dealBanner);


                            // The link is read from the captured banner each time the banner is
                            // tapped, and it decides which detail screen opens.
                            dealBanner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String link = banner.value.getLinkTo();


                                    // An empty link makes the tap do nothing.
                                    if (link.equals("")) {
                                        return;
                                    } else {

                                        try {
                                            // strip the site prefix, leaving "<action>/<slug>"
                                            link = link.replace("https://www.deals-portal.example/", "");

                                            LogUtil.d("URL: " + link);

                                            // Anything other than exactly two parts is ignored.
                                            // For example, "d/some-deal?x=1" gives the action "d"
                                            // and the data "some-deal?x=1", which is cut to
                                            // "some-deal" below.
                                            String[] paths = link.split("/");

                                            if (paths.length != 2) {
                                                return;
                                            }

                                            String action = paths[0];
                                            String data = paths[1];

                                            // Drops the query string, so only the slug or id is
                                            // passed on.
                                            if (data.indexOf('?') >= 0) {
                                                data = data.substring(0, data.indexOf('?'));
                                            }

                                            LogUtil.d("ACTION: " + action);

                                            // Each action code maps to a type, and each type maps
                                            // to a screen; an unknown action gives -1, which
                                            // matches no case, so nothing opens.
                                            int type = 0;
                                            switch (action) {
                                                case "d": {
                                                    type = 0;
                                                    break;
                                                }
                                                case "l": {
                                                    type = 1;
                                                    break;
                                                }
                                                case "u": {
                                                    type = 2;
                                                    break;
                                                }
                                                case "r": {
                                                    type = 3;
                                                    break;
                                                }
                                                case "dc": {
                                                    type = 4;
                                                    break;
                                                }
                                                default:
                                                    type = -1;
                                            }


                                            switch (type) {
                                                case 0: {
                                                    Intent intent = new Intent(getContext(), DealDetailActivityNew.class);
                                                    intent.putExtra("slug",  data);
                                                    startActivity(intent);
                                                    break;
                                                }
                                                case 1: {
                                                    Intent intent = new Intent(getContext(), LocalbizDetailActivityNew.class);
                                                    intent.putExtra("slug", data);
                                                    startActivity(intent);
                                                    break;
                                                }
                                                case 2: {
                                                    Intent intent = new Intent(getContext(), UserDetailActivityNew.class);
                                                    intent.putExtra("slug", data);
                                                    startActivity(intent);
                                                    break;
                                                }
                                                // This screen gets its value under the "id" extra,
                                                // while every other case uses "slug".
                                                case 3: {
                                                    Intent intent = new Intent(getContext(), ReviewDetailActivity.class);
                                                    intent.putExtra("id", data);
                                                    startActivity(intent);
                                                    break;
                                                }
                                                case 4: {
                                                    Intent intent = new Intent(getContext(), DealCollectionActivity.class);
                                                    intent.putExtra("slug", data);
                                                    startActivity(intent);
                                                    break;
                                                }
                                                default:
                                            }
                                        } catch (Exception e) {
                                            LogUtil.e(e);
                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onUnauthorized() {
                        // Only marks the error, so the banner's visibility is left unchanged and
                        // the next getDeal call tries again.
                        dealBannerLoadError = true;
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        LogUtil.e(throwable);

                        // On failure a bundled banner image is shown in place of the remote one.
                        dealBanner.setVisibility(View.VISIBLE);
                        dealBanner.setImageResource(R.drawable.banner_deal);

                        dealBannerLoadError = true;
                    }
                });
            } catch (Exception e) {
                // Covers exceptions thrown before the request is sent, such as while the scroll
                // listener is being replaced.
                LogUtil.e(e);

                dealBannerLoadError = true;

                dealBanner.setVisibility(View.VISIBLE);
                dealBanner.setImageResource(R.drawable.image_placeholder);
            }

        }
        }
    }




    /**
     * Fetches one page of 10 deals at offset dealSkip using the saved filters and the current
     * location. A reply for offset 0 installs a new adapter; later replies are appended through
     * updateModel.
     */
    public void getDeal() {

        // When the fragment is not attached, the call does nothing.
        if(isAdded()) {
            try {

                // Retries the banner alongside the list, though getDealBanner still returns at
                // once if the banner is visible.
                if (dealBannerLoadError) {
                    getDealBanner();
                }

                homeFeedSwiper.setRefreshing(true);

                UserConfiguration config = TelveTorApplication.getUserConfiguration();

                String type = StringHelper.getDealTypeDisplay(getContext(), config.getDealConfiguration().getDealTypePos());
                int sortPos = config.getDealConfiguration().getDealSortPos();
                // The saved position indexes the sort value array; an out-of-range position
                // throws, and the exception is caught and logged at the end of this method without
                // sending a request.
                String sort = getResources().getStringArray(R.array.deal_sort_value)[sortPos];
                int pricePos = config.getDealConfiguration().getDealPricePos();
                String price = StringHelper.getDealPriceValue(getContext(), pricePos);

                String distrct = StringHelper.getDealDistrictFilter(getContext(), config.getDealConfiguration().getDealDistrictPos());

                // For example, 21.0 and 105.8 give "21.0,105.8"; the no-fix value "0.0,0.0"
                // becomes an empty string, and so does a real fix at exactly 0,0.
                String location = currentLat + "," + currentLng;
                location = location.equals("0.0,0.0") ? "" : currentLat + "," + currentLng;

                if (dealSkip == 0) {
                    // Clearing the adapter on the first page removes the old items while the new
                    // ones load.
                    homeDealRecyclerview.setAdapter(null);
                }

                // The page size is 10. dealSkip is the offset, so 0, 10, 20 fetch pages one, two
                // and three. A reply is used only while dealSkip still holds the offset it asked
                // for, so a page that arrives after a reload has started is dropped.
                final int requestSkip = dealSkip;
                // The arguments are district, type, offset, a page size of 10, sort, price and
                // location.
                APIDataMethod.getDealList(distrct, type, dealSkip, 10, sort, price, location, new APIDataMethod.IDataGetter() {
                    @Override
                    public void onStart() {
                        // Clears any earlier empty state before the reply arrives.
                        notfoundContainer.setVisibility(View.GONE);
                        homeDealRecyclerview.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(Object data) {

                        if (isAdded() && requestSkip == dealSkip) {

                            // A reply of any other type is ignored.
                            if (data instanceof DealListResponse) {

                                dealList = (DealListResponse) data;

                                // A new adapter is made for the first page, or if none exists yet;
                                // pages at later offsets are passed to the existing adapter.
                                if (dealAdapter == null || dealSkip == 0) {

                                    dealAdapter = new DealAdapter(dealList, getContext(), HomeDealFragment.this);
                                    homeDealRecyclerview.setAdapter(dealAdapter);

                                    homeFeedSwiper.setRefreshing(false);

                                    // A total of 0 swaps the list for the empty-state view.
                                    if (dealList.total == 0) {
                                        notfoundContainer.setVisibility(View.VISIBLE);
                                        homeDealRecyclerview.setVisibility(View.GONE);
                                    }

                                    // A fresh list brings the banner back into view.
                                    showTopTab();
                                } else {
                                    dealAdapter.updateModel(dealList);
                                    homeFeedSwiper.setRefreshing(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onUnauthorized() {
                        // An unauthorized reply only stops the spinner and leaves the list as it
                        // was.
                        homeFeedSwiper.setRefreshing(false);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        homeFeedSwiper.setRefreshing(false);

                        LogUtil.e(throwable);
                        // On failure the empty state replaces the list, the banner collapses and
                        // the error is shown as a toast.
                        notfoundContainer.setVisibility(View.VISIBLE);
                        homeDealRecyclerview.setVisibility(View.GONE);
                        hideTopTab();

                        ToastUtil.showError(throwable);
                    }
                });
            } catch (Exception ex) {
                LogUtil.e(ex);
            }
        }
    }

    /**
     * Builds one dialog row for each sort label, highlights the saved position with blue text and
     * an icon, and on selection saves the new position and reloads.
     */
    private void showSortDialog() {

        try {

            final UserConfiguration config = TelveTorApplication.getUserConfiguration();
            int currentSortPos = config.getDealConfiguration().getDealSortPos();

            DealSortSimpleListAdapter adapter = new DealSortSimpleListAdapter(new DealSortSimpleListAdapter.Callback() {
                @Override
                public void onMaterialListItemSelected(com.afollestad.materialdialogs.MaterialDialog dialog, int index, DealSortSimpleListItem item) {

                    dialog.dismiss();

                    // The chosen position is saved before the switch, so any index is stored even
                    // if it does not trigger a reload.
                    config.getDealConfiguration().setDealSortPos(index);
                    TelveTorApplication.setUserConfiguration(config);

                    String sort = getResources().getStringArray(R.array.deal_sort_value)[index];

                    // Only indices 0 to 2 reset the offset, track the filter and reload; any other
                    // index is just saved.
                    switch (index) {
                        case 0:
                        case 1:
                        case 2: {

                            UserConfiguration config = TelveTorApplication.getUserConfiguration();
                            config.getDealConfiguration().setDealSortPos(index);
                            TelveTorApplication.setUserConfiguration(config);

                            dealSkip = 0;
                            onScrollListener.reset();

                            int pricePos = config.getDealConfiguration().getDealPricePos();
                            String price = StringHelper.getDealPriceValue(getContext(), pricePos);
                            // Each reload sends the current price filter value to tracking.
                            SegmentHelper.trackFilterDeal(price);

                            getDeal();

                            break;
                        }
                    }
                }
            });

            String [] dealSortDisplay = getResources().getStringArray(R.array.deal_sort);
            DealSortSimpleListItem.Builder builder;

            // Row i is the same position getDeal uses to index the sort value array, so the
            // display array and the value array must list the sorts in the same order.
            for(int i = 0; i < dealSortDisplay.length; i++){
                builder = new DealSortSimpleListItem.Builder(getContext());
                builder.content(dealSortDisplay[i]);
                builder.backgroundColor(Color.WHITE);

                if(currentSortPos == i){
                    builder.contentColor(getResources().getColor(R.color.app_blue));
                    builder.icon(R.drawable.icon_add_blue);
                    builder.iconVisibility(View.VISIBLE);
                }
                else {
                    builder.contentColor(getResources().getColor(R.color.app_grey_14));
                    builder.iconVisibility(View.INVISIBLE);
                }

                adapter.add(builder.build());
            }

            // The list callback is null because selection is handled by the adapter's own
            // callback; cancelable lets the user dismiss the dialog without changing anything.
            new MaterialDialog.Builder(getContext())
                .adapter(adapter, null)
                .cancelable(true)
                .show();
        }
        catch (Exception ex) {
            LogUtil.e(ex);
        }
    }

    /**
     * Maps three value codes from the adapter to the same actions as the header buttons; any other
     * value is ignored.
     */
    @Override
    public void onDealItemClicked(int value, Object object) {

        try {
            switch (value) {

                // filter button
                case 94: {
                    startActivityForResult(new Intent(getContext(), DealFilterActivity.class), Constant.REQUEST_DEAL_FILTER);
                    break;
                }

                // sort button
                case 95: {
                    showSortDialog();
                    break;
                }

                // list/grid display toggle
                case 96: {
                    changeDealRecyclerViewState();
                    break;
                }
            }
        }
        catch (Exception ex) {
            LogUtil.e(ex);
        }
    }

    @Override
    public void onMainItemClicked(String slug) {}

    /**
     * Opens the user detail screen for the given slug; any error while starting it is logged.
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

    @Override
    public void onLoginNeeded() {

    }

    /**
     * Dispatches on the id of the tapped view; the filter, sort and display buttons behave the
     * same as in onDealItemClicked.
     */
    @OnClick
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.deal_header_filter_btn: {
                startActivityForResult(new Intent(getContext(), DealFilterActivity.class), Constant.REQUEST_DEAL_FILTER);
                break;
            }

            case R.id.deal_header_sort_btn: {
                showSortDialog();

                break;
            }

            case R.id.deal_header_display_btn: {
                changeDealRecyclerViewState();
                break;
            }

            case R.id.gps_setting_btn: {

                // The label's current text picks the action: the "GPS off" text opens location
                // settings, the "could not locate" text reloads from the first page, and any other
                // text does nothing.
                String text = gpsSettingText.getText().toString();

                if (text.equals(getString(R.string.gps_dang_tat))) {
                    Intent callGPSSettingIntent = new Intent(
                            android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(callGPSSettingIntent, Constant.REQUEST_ENABLE_PGS);

                } else if (text.equals(getString(R.string.khong_xac_dinh_duoc_gps))) {
                    dealSkip = 0;
                    onScrollListener.reset();
                    getDeal();
                }
                break;
            }
        }
    }

    /**
     * Requests the permission only when it is not yet granted and no rationale needs to be shown;
     * when a rationale is due, nothing happens.
     */
    private void loadPermissions(String perm,int requestCode) {
        if (android.support.v4.content.ContextCompat.checkSelfPermission(getContext(), perm) != PackageManager.PERMISSION_GRANTED) {
            if (!android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), perm)) {
                android.support.v4.app.ActivityCompat.requestPermissions(getActivity(), new String[]{perm},requestCode);
            }
        }
    }


    /**
     * A grant for fine location goes on to checkGPS; a denial, or an empty result array from a
     * cancelled request, shows a toast instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case Constant.REQUEST_FINE_LOCATION: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    checkGPS();

                } else {

                    ToastUtil.show("Bạn cần cấp quyền truy cập GPS để thực hiện chức năng này !");

                }
                // Ends handling for this request code; any other code falls out of the switch with
                // no effect.
                return;
            }
        }
    }

}
