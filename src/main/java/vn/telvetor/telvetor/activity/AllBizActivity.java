/*
 * An Android screen that searches local businesses and shows the results two ways: as a paged list
 * and as map markers with a swipeable strip of cards. Filter values arrive as Intent extras. They
 * are matched to positions stored in the app-wide UserConfiguration, and searchLocalbiz reads
 * those positions back to build each request. Results come in pages of 10, and skip grows after
 * each successful page. The map is requested in onCreate, and the initial search starts from
 * onMapReady, because each result adds a marker to mMap. Marker i, list row i and pager page i all
 * describe the same business. The search configuration is restored to defaults in onDestroy.
 */
package vn.telvetor.telvetor.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.activeandroid.Cache;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.joanzapata.iconify.widget.IconTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.adapter.DealSortSimpleListAdapter;
import vn.telvetor.telvetor.adapter.LocalbizAdapter;
import vn.telvetor.telvetor.config.UserConfiguration;
import vn.telvetor.telvetor.customClass.centerLockViewPager.PagerAdapter;
import vn.telvetor.telvetor.customClass.centerLockViewPager.ViewPager;
import vn.telvetor.telvetor.customClass.view.DealSortSimpleListItem;
import vn.telvetor.telvetor.helper.DeviceUlti;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.SegmentHelper;
import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.Review;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.common.Parser;
import vn.telvetor.telvetor.model.v2.response.SearchResponse;
import vn.telvetor.telvetor.config.Constant;

/**
 * Implements OnMapReadyCallback so that mapFragment.getMapAsync(this) calls back into onMapReady,
 * which hides the loading dialog and runs the first search.
 */
public class AllBizActivity extends BaseActivity implements OnMapReadyCallback {


    /**
     * List adapter over searchResponse.localBizs. It is built anew on each first page (skip == 0)
     * and is null after clearAndSearch until the next first page arrives.
     */
    LocalbizAdapter adapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    UltimateRecyclerView recyclerView;
    @BindView(R.id.bottomtab)
    LinearLayout bottomtab;

    @BindView(R.id.notfound_icon)
    ImageView notfoundIcon;

    @BindView(R.id.notfound_text)
    TextView notfoundText;

    @BindView(R.id.notfound_subtext)
    TextView notfoundSubtext;

    @BindView(R.id.bottom_sortbtn)
    LinearLayout bottomSortbtn;

    @BindView(R.id.bottom_filterbtn)
    LinearLayout bottomFilterbtn;

    @BindView(R.id.backbtn)
    ImageView backbtn, mapbtn;

    SupportMapFragment mapFragment;

    /**
     * Pager adapter for the card strip over the map. It is built on each first page; later pages
     * are merged into its response through updateData.
     */
    MapListAdapter mapListAdapter;

    @BindView(R.id.map_container)
    RelativeLayout mapContainer, header;

    @BindView(R.id.headerText)
    TextView headerText;

    @BindView(R.id.map_viewpager)
    ViewPager mapViewpager;

    @BindView(R.id.notfound_container)
    LinearLayout notfoundContainer;

    /**
     * Set only in onMapReady. switchMap uses it to choose between requesting the map again and
     * highlighting the current marker.
     */
    private boolean isMapready = false;

    /**
     * True while the list is shown and false while the map container is shown; each call to
     * switchMap flips it.
     */
    private boolean isInList = true;
    @BindView(R.id.swiper)
    SwipeRefreshLayout swiper;

    /**
     * Taken from the searchCollection extra. When true, the query comes from KEY_QUERY instead of
     * "searchQuery", and several "search-bar" tracking calls are skipped.
     */
    boolean isSearchCollection = false;

    private String searchQuery;
    /**
     * Null until a GPS fix in checkGPS sets it to "lat,lon". From then on, every search request
     * passes it.
     */
    private String searchLocation;
    private String searchCategory;
    private String searchDistrict;
    private String searchPriceRange;
    private String searchUtilities;
    private String searchServe;
    private String searchFullmap;
    private String searchSort;

    /**
     * Intent extra keys read in onCreate. The category, price and sort values are matched
     * case-insensitively against string arrays to pick the positions stored in the search
     * configuration.
     */
    public static final String KEY_QUERY = "q";
    public static final String KEY_CATEGORY = "c";
    public static final String KEY_SORT = "sort";
    public static final String KEY_PRICE = "p";
    public static final String KEY_SERVE = "sv";

    /**
     * Offset of the next page to request. clearAndSearch resets it to 0, and each successful
     * response raises it by 10. total holds the result count from the latest response.
     */
    int skip = 0;
    int total = 0;
    /**
     * Index into addedMarkers of the marker currently drawn red; showRedMarker reads and updates
     * it.
     */
    int currentBizPosInMap = 0;

    /**
     * Response of the first page. mapListAdapter holds this same object, and later pages are
     * merged into it.
     */
    private SearchResponse searchResponse = new SearchResponse();


    private static final int MESSAGE_ID_SAVE_CAMERA_POSITION = 1;
    private static final int MESSAGE_ID_READ_CAMERA_POSITION = 2;
    private Handler handler;
    private CameraPosition lastCameraPosition;
    /**
     * Markers in the order they were added. Each marker's title is its index in this list, and
     * onMarkerClick parses that title back into a pager position.
     */
    private List<Marker> addedMarkers = new ArrayList<>();
    private Menu menu;



    private GoogleMap mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchQuery = "";
        // The "searchQuery" extra is the query unless this is a collection search, in which case
        // the next lines replace it with the KEY_QUERY extra.
        searchQuery = getIntent().getStringExtra("searchQuery");
        isSearchCollection = getIntent().getBooleanExtra("searchCollection", false);
        if (isSearchCollection)
            searchQuery = getIntent().getStringExtra(KEY_QUERY);
        searchCategory = getIntent().getStringExtra(KEY_CATEGORY);
        searchSort = getIntent().getStringExtra(KEY_SORT);
        searchPriceRange = getIntent().getStringExtra(KEY_PRICE);
        searchServe = getIntent().getStringExtra(KEY_SERVE);

        setContentView(R.layout.activity_biz_search);

        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The toolbar title and header text both show the query, which may be null here.
        getSupportActionBar().setTitle(searchQuery);
        headerText.setText(searchQuery);

        // With no query but a non-empty category, the toolbar title shows the category instead;
        // headerText keeps the query.
        if ((searchQuery == null || searchQuery.length() == 0)
                && searchCategory != null && searchCategory.length() > 0) {
            getSupportActionBar().setTitle(searchCategory);
        }

        // Finds the extra's index in R.array.category, ignoring case, and stores it as
        // categoryPos. The loop does not break, so the last matching index wins. If no entry
        // matches, the stored position is left as it was. searchLocalbiz later turns the position
        // back into the array's own entry text.
        if (searchCategory != null && searchCategory.length() > 0) {
            String[] categories = getResources().getStringArray(R.array.category);

            for (int i = 0; i < categories.length; i++) {
                if (categories[i].toLowerCase().equals(searchCategory.toLowerCase())) {
                    UserConfiguration userConfig = TelveTorApplication.getUserConfiguration();
                    userConfig.getSearchConfiguration().setCategoryPos(i);
                    TelveTorApplication.setUserConfiguration(userConfig);
                }
            }
        }

        // Same matching as for category, against R.array.deal_price_value. searchLocalbiz indexes
        // that array with pricePos on every request.
        if (searchPriceRange != null && searchPriceRange.length() > 0) {
            String[] priceValues = getResources().getStringArray(R.array.deal_price_value);
            for (int i = 0; i < priceValues.length; i++) {
                if (priceValues[i].toLowerCase().equals(searchPriceRange.toLowerCase())) {
                    UserConfiguration userConfig = TelveTorApplication.getUserConfiguration();
                    userConfig.getSearchConfiguration().setPricePos(i);
                    TelveTorApplication.setUserConfiguration(userConfig);
                }
            }
        }

        // Stores the sort position so the sort dialog marks the matching entry. searchSort itself
        // keeps the raw extra text.
        if (searchSort != null && searchSort.length() > 0) {
            String[] bizSortValues = getResources().getStringArray(R.array.biz_sort_value);
            for (int i = 0; i < bizSortValues.length; i++) {
                if (bizSortValues[i].toLowerCase().equals(searchSort.toLowerCase())) {
                    UserConfiguration userConfig = TelveTorApplication.getUserConfiguration();
                    userConfig.getSearchConfiguration().setSortPos(i);
                    TelveTorApplication.setUserConfiguration(userConfig);
                }
            }
        }

        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        LogUtil.d("onLoadMore: " + recyclerView.isLoadMoreEnabled());
        // Turns load-more on before the listener is set, so scrolling to the end of the list can
        // trigger loadMore.
        recyclerView.reenableLoadmore();
        LogUtil.d("onLoadMore: " + recyclerView.isLoadMoreEnabled());

        recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {

                LogUtil.d("onLoadMore: " + skip + " - " + total + " - " + recyclerView.isLoadMoreEnabled());
                // Requests another page while skip has not passed total. For example, with total
                // 25, pages load at skip 0, 10 and 20; skip then reaches 30 and loading stops.
                // With total 20, a request at skip 20 is still made.
                if (skip <= total) {
                    recyclerView.reenableLoadmore();
                    searchLocalbiz();
                    // Tracks the category as the search term when no query is set.
                    SegmentHelper.trackSearch("search-page-load-more", searchQuery == null ? searchCategory : searchQuery, searchSort);
                }

            }
        });

        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling to refresh restarts from the first page with the current filters.
                clearAndSearch();
                if(!isSearchCollection)
                    SegmentHelper.trackSearch("search-bar", searchQuery, searchSort);

            }
        });

        // Keeps up to five pages on each side of the current card alive.
        mapViewpager.setOffscreenPageLimit(5);
        mapViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Moves the red highlight to the marker for the selected card. This relies on
                // marker index and pager index matching.
                showRedMarker(position);
                LogUtil.d("onPageSelected: " + adapter.getModel().get(position).getName() + " - " + mapListAdapter.getCount() + " - " + addedMarkers.size());
                // Reaching the last card fetches the next page. Unlike the list's loader, this
                // path calls searchLocalbiz without comparing skip to total.
                if (position == mapListAdapter.getCount() - 1) {
                    searchLocalbiz();
                    SegmentHelper.trackSearch("search-page-load-more", searchQuery, searchSort);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // The loading dialog stays until onMapReady hides it. The first search is started there
        // rather than here.
        showLoadingDialog();
        mapFragment.getMapAsync(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result =  true;
                break;
            // After switchMap runs, control falls into default, so the return value comes from the
            // superclass.
            case R.id.switch_map:
                switchMap();
            default:
                result =  super.onOptionsItemSelected(item);
                break;

        }

        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_all_biz,menu);
        // Kept so switchMap can change the icon of menu item 0. It stays null until the menu is
        // created.
        this.menu = menu;
        return true;
    }

    /**
     * Resets paging, the selected marker and every marker so marker titles restart at "0" and
     * match the new result list. mMap is null until onMapReady.
     */
    private void clearAndSearch() {
        skip = 0;
        total = 0;
        currentBizPosInMap = 0;
        adapter = null;
        if(mMap!=null)
            mMap.clear();
        addedMarkers.clear();
        // Detaches the pager so it stops showing the old businesses. A new pager adapter is set
        // when the next first page arrives.
        mapViewpager.setAdapter(null);
        searchLocalbiz();
    }


    @Override
    protected void onDestroy() {

        //back to normal when quit Searching
        UserConfiguration userConfig = TelveTorApplication.getUserConfiguration();
        // onCreate and the dialogs write this screen's filter positions into the shared
        // configuration. This restores the defaults so later readers of that configuration do not
        // get them.
        userConfig.setSearchConfiguration(UserConfiguration.SearchConfiguration.getDefaultSearchConfiguration());
        TelveTorApplication.setUserConfiguration(userConfig);

        super.onDestroy();
    }

    /**
     * Dispatches on view id. The filter button opens SearchFilterActivity for a result, and the
     * sort button opens the sort dialog.
     */
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backbtn:
                onBackPressed();
                break;
            case R.id.mapbtn:
                switchMap();
                break;

            case R.id.bottom_filterbtn:
                // The result returns to onActivityResult under REQUEST_SEARCH_FILTER, which
                // restarts the search when it is RESULT_OK.
                Intent i = new Intent(this, SearchFilterActivity.class);
                startActivityForResult(i,Constant.REQUEST_SEARCH_FILTER);
                break;

            case R.id.bottom_sortbtn:
                showSortDialog();

                break;
            default:
                break;
        }
    }

    /**
     * Below API 23, permissions are granted at install, so this returns true. From API 23 on, it
     * checks only ACCESS_FINE_LOCATION.
     */
    public boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {

                return true;

            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Requests perm only when it is not yet granted. The answer arrives in
     * onRequestPermissionsResult under requestCode.
     */
    private void loadPermissions(String perm,int requestCode) {
        if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{perm},
                    requestCode);
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the first entry of grantResults decides each branch. For the request made in
        // showSortDialog, that entry belongs to ACCESS_COARSE_LOCATION, the first permission in
        // its array.
        switch (requestCode) {
            case Constant.REQUEST_FINE_LOCATION: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // With permission granted, checkGPS checks that location services are on and
                    // then starts a single location fix.
                    checkGPS();

                } else {

                    // After a denial, a true rationale flag means the system can still prompt, so
                    // a toast is enough. A false flag means it will not prompt again, so a dialog
                    // offers to open the app's details settings screen.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)) {
                        ToastUtil.show("B\u1ea1n c\u1ea7n c\u1ea5p quy\u1ec1n truy c\u1eadp GPS \u0111\u1ec3 th\u1ef1c hi\u1ec7n ch\u1ee9c n\u0103ng n\u00e0y !");
                    } else {
                        showDialog("C\u1ea5p quy\u1ec1n truy c\u1eadp",
                                "B\u1ea1n hi\u1ec7n \u0111ang kh\u00f4ng cho ph\u00e9p \u1ee9ng d\u1ee5ng s\u1eed d\u1ee5ng v\u1ecb tr\u00ed c\u1ee7a thi\u1ebft b\u1ecb. \u0110\u1ec3 s\u1eed d\u1ee5ng ch\u1ee9c n\u0103ng vui l\u00f2ng c\u1ea5p quy\u1ec1n trong ph\u1ea7n c\u00e0i \u0111\u1eb7t",
                                "C\u00e0i \u0111\u1eb7t", "Hu\u1ef7", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // Builds a "package:" URI for this app so the settings screen
                                // opens on its own details page.
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        }, new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                ToastUtil.show("B\u1ea1n c\u1ea7n c\u1ea5p quy\u1ec1n truy c\u1eadp GPS \u0111\u1ec3 th\u1ef1c hi\u1ec7n ch\u1ee9c n\u0103ng n\u00e0y !");
                            }
                        });



                    }
                }

                break;
            }

            // Handles denial the same way as the case above. On a grant, it opens the system
            // location settings, and the return from there is handled under REQUEST_ENABLE_PGS.
            case Constant.REQUEST_FINE_LOCATION_AND_OPEN_GPS_SETTING: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent,Constant.REQUEST_ENABLE_PGS);


                } else {

                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)) {
                        ToastUtil.show("B\u1ea1n c\u1ea7n c\u1ea5p quy\u1ec1n truy c\u1eadp GPS \u0111\u1ec3 th\u1ef1c hi\u1ec7n ch\u1ee9c n\u0103ng n\u00e0y !");
                    } else {
                        showDialog("C\u1ea5p quy\u1ec1n truy c\u1eadp",
                                "B\u1ea1n hi\u1ec7n \u0111ang kh\u00f4ng cho ph\u00e9p \u1ee9ng d\u1ee5ng s\u1eed d\u1ee5ng v\u1ecb tr\u00ed c\u1ee7a thi\u1ebft b\u1ecb. \u0110\u1ec3 s\u1eed d\u1ee5ng ch\u1ee9c n\u0103ng vui l\u00f2ng c\u1ea5p quy\u1ec1n trong ph\u1ea7n c\u00e0i \u0111\u1eb7t",
                                "C\u00e0i \u0111\u1eb7t", "Hu\u1ef7", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        }, new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                ToastUtil.show("B\u1ea1n c\u1ea7n c\u1ea5p quy\u1ec1n truy c\u1eadp GPS \u0111\u1ec3 th\u1ef1c hi\u1ec7n ch\u1ee9c n\u0103ng n\u00e0y !");
                            }
                        });


                    }
                }

                break;
            }

            default:
                break;
        }
    }

    /**
     * Builds one row per name in R.array.biz_sort and marks the stored sortPos in blue with an
     * icon. The chosen index is then used on R.array.biz_sort_value, so both arrays must line up
     * entry for entry.
     */
    private void showSortDialog() {
        try {
            final UserConfiguration userConfig = TelveTorApplication.getUserConfiguration();
            int currentPos = userConfig.getSearchConfiguration().getSortPos();

            DealSortSimpleListAdapter adapter = new DealSortSimpleListAdapter(new DealSortSimpleListAdapter.Callback() {
                @Override
                public void onMaterialListItemSelected(MaterialDialog dialog, int index, DealSortSimpleListItem item) {
                    dialog.dismiss();
                    // sortPos is saved before the location path runs. The dialog will therefore
                    // show this index as selected next time, even if no location fix arrives.
                    userConfig.getSearchConfiguration().setSortPos(index);
                    TelveTorApplication.setUserConfiguration(userConfig);
                    searchSort = getResources().getStringArray(R.array.biz_sort_value)[index];

                    // Indexes 0 and 1 search right away. Any later index needs the device
                    // location, so it goes through the permission check and checkGPS, and the
                    // search restarts only after a fix arrives.
                    if (index < 2) {
                        if(!isSearchCollection)
                            SegmentHelper.trackSearch("search-bar", searchQuery, searchSort);
                        clearAndSearch();
                    }
                    else {

                        if(!isPermissionGranted()){
                            // requestPermissions exists on Activity only from API M. Below that,
                            // isPermissionGranted returns true, so this branch is reached only
                            // from M on.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(
                                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}
                                        , Constant.REQUEST_FINE_LOCATION);
                            }
                        }
                        else
                            checkGPS();
                    }
                }
            });


            String[] names = getResources().getStringArray(R.array.biz_sort);

            for (int i = 0; i < names.length; i++) {
                DealSortSimpleListItem.Builder build = new DealSortSimpleListItem.Builder(Cache.getContext());

                String name = names[i];

                build.content(name);
                build.backgroundColor(Color.WHITE);
                if (currentPos == i) {
                    build.contentColor(getResources().getColor(R.color.app_blue));
                    build.icon(R.drawable.icon_add_blue);
                    build.iconVisibility(View.VISIBLE);
                } else {
                    build.contentColor(getResources().getColor(R.color.app_grey_14));
                    build.iconVisibility(View.INVISIBLE);
                }
                adapter.add(build.build());
            }


            // The adapter's callback dismisses this dialog itself, so no list callback is passed
            // here.
            new MaterialDialog.Builder(this)
                    .adapter(adapter, null)
                    .cancelable(true)
                    .show();

        } catch (Exception e) {
            LogUtil.e(e);
        }

    }

    /**
     * Handles returns from the location settings screen and from the filter screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode){
            case Constant.REQUEST_ENABLE_PGS:
                try {
                    // Runs checkGPS again on return from location settings, whatever the
                    // resultCode. If that throws a SecurityException, the location permissions are
                    // requested again under the same request code.
                    checkGPS();
                }
                catch (Exception ex){
                    if(ex instanceof  SecurityException){

                        if(Build.VERSION.SDK_INT >= 23){
                            requestPermissions(
                                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION}
                                    , requestCode);


                        }

                    }
                }
                break;
            case Constant.REQUEST_SEARCH_FILTER:
                // The filter screen has written its choices into the shared configuration.
                // clearAndSearch makes searchLocalbiz read them from the first page.
                if(resultCode == RESULT_OK){
                    UserConfiguration userConfiguration = TelveTorApplication.getUserConfiguration();
                    LogUtil.d(userConfiguration.getSearchConfiguration().toString());
                    SegmentHelper.trackSearch("search-page-filter", searchQuery, searchSort);
                    clearAndSearch();
                }
                break;
            default:
                break;
        }

    }

    /**
     * With location services off, a non-cancelable dialog either opens location settings
     * (returning to onActivityResult) or clears searchSort, so later requests carry an empty sort
     * string. With them on, it shows the refresh spinner and waits for one location fix.
     */
    private void checkGPS() {
        LogUtil.d("checkGPS !!!!!!!");
        if (!SmartLocation.with(this).location().state().locationServicesEnabled()) {
            new MaterialDialog.Builder(this)
                    .title(R.string.gps_dang_tat)
                    .content(R.string.khong_xac_dinh_duoc_gps)
                    .positiveText(R.string.cai_dat_gps)
                    .cancelable(false)
                    .negativeText(R.string.de_sau)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            searchSort = "";
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent,Constant.REQUEST_ENABLE_PGS);
                        }
                    }).show();

        } else {
            ToastUtil.show(R.string.dang_xac_dinh_vi_tri);
            // Posted to the swiper's queue so the spinner is set after the view is ready to show
            // it.
            swiper.post(new Runnable() {
                @Override
                public void run() {
                    swiper.setRefreshing(true);
                }

            });
            // The first location fix stores "lat,lon" in searchLocation and restarts the search
            // from offset 0. For example, 10.77 and 106.7 give "10.77,106.7".
            SmartLocation.with(this).location()
                    .oneFix()
                    .start(new OnLocationUpdatedListener() {
                        @Override
                        public void onLocationUpdated(Location location) {
                            LogUtil.d("onLocationUpdated: " + location.getLatitude() + "," + location.getLongitude());
                            searchLocation = location.getLatitude() + "," + location.getLongitude();
                            if (!isSearchCollection)
                                SegmentHelper.trackSearch("search-bar", searchQuery, "near");
                            clearAndSearch();
                        }
                    });
        }
    }



    private void switchMap() {

         // The list view hides the map and shows the list plus bottom bar; the map view does the
         // reverse. mapbtn and menu item 0 always show the icon of the other view.
         if (isInList) {
                isInList = false;
                mapContainer.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                bottomtab.setVisibility(View.GONE);
                mapbtn.setImageResource(R.drawable.ic_action_menu);
                if (menu != null){
                    menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_action_menu));
                }
                // If the map is not ready yet, it is requested again. onMapReady then runs a
                // search of its own. Otherwise the current business's marker is highlighted and
                // the camera pans to it.
                if (!isMapready)
                    mapFragment.getMapAsync(this);
                else {


                    try {
                        showRedMarker(currentBizPosInMap);

                    } catch (Exception ex) {
                        LogUtil.e(ex);
                    }

                }

            } else {
                isInList = true;
                bottomtab.setVisibility(View.VISIBLE);
                mapContainer.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                mapbtn.setImageResource(R.drawable.ic_action_map);
                if (menu != null) {
                    menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_action_map));
                }
            }

    }




    /**
     * Rebuilds category, district, price and utilities from the stored positions on every call,
     * then requests up to 10 businesses starting at skip. A negative categoryPos means no category
     * and becomes an empty string. pricePos is used directly as an index into deal_price_value.
     */
    private void searchLocalbiz() {


        final UserConfiguration.SearchConfiguration searchConfig = TelveTorApplication.getUserConfiguration().getSearchConfiguration();

        searchCategory = (searchConfig.getCategoryPos() < 0) ? "" : getResources().getStringArray(R.array.category)[searchConfig.getCategoryPos()];

        searchDistrict = (StringHelper.getDealDistrictFilter(this, searchConfig.getDistrictPos()));
        searchPriceRange = getResources().getStringArray(R.array.deal_price_value)[searchConfig.getPricePos()];
        searchUtilities = StringHelper.getUtilFilter(this, searchConfig.getUtilPos());

        // The page size of 10 here matches the skip += 10 after each success.
        APIDataMethod.search(searchQuery, searchCategory, skip, 10, searchSort, searchLocation
                , searchPriceRange, searchServe, searchDistrict, searchUtilities, searchFullmap,
                new APIDataMethod.IDataGetter() {
                    @Override
                    public void onStart() {
                        // Showing the list and hiding the not-found view at each start clears an
                        // earlier empty-result state.
                        swiper.setRefreshing(true);
                        recyclerView.setVisibility(View.VISIBLE);
                        notfoundContainer.setVisibility(View.GONE);

                    }

                    @Override
                    public void onSuccess(Object obj) {

                        try {
                            LogUtil.d("ON SUCCESS");
                            SearchResponse searchRes = (SearchResponse) obj;
                            LogUtil.d("searchLocalbiz success: " + obj.toString());

                            // Drop businesses without coordinates; the rest get a map marker
                            for (int i = 0; i < searchRes.localBizs.size(); i++) {
                                if (searchRes.localBizs.get(i).getLocation() == null
                                        || searchRes.localBizs.get(i).getLocation().getCoordinates() == null) {
                                    searchRes.localBizs.remove(i);
                                    i--;
                                } else {
                                    setMarker(searchRes.localBizs.get(i));
                                }
                            }
                            // total is taken before filtering, so it counts businesses that were
                            // dropped for lacking coordinates.
                            total = searchRes.total;


                            // A first page replaces searchResponse and builds both adapters from
                            // it. Later pages go through updateData, which merges the page into
                            // that same response before the list adapter is notified.
                            if (skip == 0) {

                                searchResponse = searchRes;

                                adapter = new LocalbizAdapter(AllBizActivity.this, searchResponse.localBizs);

                                mapListAdapter=new MapListAdapter(searchResponse);
                                recyclerView.setAdapter(adapter);

                                mapViewpager.setAdapter(mapListAdapter);
                                mapViewpager.enableCenterLockOfChilds();
                                LogUtil.d("total: " + total);
                                // A total of 0 swaps the list for the not-found view. Otherwise
                                // the first marker is highlighted; currentBizPosInMap was reset to
                                // 0, so both lookups in showRedMarker get marker 0.
                                if (total == 0) {
                                    recyclerView.setVisibility(View.GONE);
                                    notfoundContainer.setVisibility(View.VISIBLE);
                                    notfoundText.setText(R.string.kttkqph);
                                    notfoundSubtext.setText(R.string.bcttkvtkk);
                                } else {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    notfoundContainer.setVisibility(View.GONE);
                                    showRedMarker(0);
                                }
                            } else {

                                mapListAdapter.updateData(searchRes);
                                recyclerView.setVisibility(View.VISIBLE);
                                notfoundContainer.setVisibility(View.GONE);

                                adapter.notifyDataSetChanged();
                            }

                            swiper.post(new Runnable() {
                                @Override
                                public void run() {
                                    swiper.setRefreshing(false);
                                }
                            });
                            // skip grows by the requested page size, not by the number of
                            // businesses kept after dropping those without coordinates, so the
                            // next request continues at the right server offset.
                            skip += 10;
                            // Runs after skip has grown. mapListAdapter and adapter are assumed
                            // non-null here; if either is null, the exception is caught below.
                            LogUtil.d("searchLocalbiz: " + mapListAdapter.getCount() + " - " + adapter.getItemCount() + " - " + searchResponse.toString());


                        } catch (Exception ex) {
                            // Any exception while handling the page stops the spinner and shows an
                            // error toast. skip is not raised, so the same page is requested again
                            // next time.
                            swiper.post(new Runnable() {
                                @Override
                                public void run() {
                                    swiper.setRefreshing(false);
                                }

                            });
                            LogUtil.e(ex);
                            ToastUtil.showError();
                        }
                    }

                    @Override
                    public void onUnauthorized() {

                    }

                    @Override
                    public void onFail(Throwable error) {
                        // A failed request leaves skip, total and the shown results unchanged.
                        swiper.setRefreshing(false);
                        LogUtil.e(error);
                        ToastUtil.showError(error);
                    }
                });


    }


    /**
     * Turns the previously highlighted marker white and the marker at pos red, then pans to it at
     * the current zoom. When pos equals currentBizPosInMap, that marker ends up red because red is
     * set second. An index outside addedMarkers throws, the exception is caught and logged, and
     * currentBizPosInMap stays unchanged.
     */
    private void showRedMarker(int pos) {
        try {
            if (mMap != null) {
                LogUtil.d("showRedMarker: " + pos + " - " + currentBizPosInMap + " - " + addedMarkers.size());
                Marker item = addedMarkers.get(currentBizPosInMap);
                Marker toItem = addedMarkers.get(pos);

                item.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_white));
                toItem.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_red));
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(toItem.getPosition().latitude, toItem.getPosition().longitude), mMap.getCameraPosition().zoom));
                currentBizPosInMap = pos;
            }
        } catch (Exception ex) {
            LogUtil.e(ex);
        }

    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        isMapready = true;
        this.mMap = googleMap;
        // Starts the camera at 0,0 with zoom 14. The first showRedMarker after results arrive pans
        // to a real business and keeps this zoom.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(0,
                0), 14));

        mapbtn.setVisibility(View.VISIBLE);
        hideLoadingDialog();
        if(!isSearchCollection)
            SegmentHelper.trackSearch("search-bar", searchQuery, searchSort);
        searchLocalbiz();

        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                LogUtil.d(": " + marker.getTitle());
                // The title holds the marker's index, set in setMarker, and parseInt turns it back
                // into a position. The pager moves only if it already has that many pages.
                // Returning true consumes the click, so the map's default centering and info
                // window do not happen.
                int pos = Integer.parseInt(marker.getTitle());
                if (pos >= 0) {
                    showRedMarker(pos);
                    if(mapViewpager.getAdapter().getCount()>pos)
                        mapViewpager.setCurrentItem(pos,true);
                } else {
                    LogUtil.d("pos: " + pos);
                }
                return true;
            }
        });

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
            }
        };
        LogUtil.d("ON READY");

    }

    /**
     * The coordinates list is read with index 1 as latitude and index 0 as longitude. For example,
     * [106.7, 10.77] places the marker at latitude 10.77, longitude 106.7. The title is the size
     * of addedMarkers before the add, so the first marker is "0", the next "1", and so on across
     * pages until clearAndSearch.
     */
    private void setMarker(LocalBiz l) {

        String markerPosLat = "" + String.valueOf(l.getLocation().getCoordinates().get(1));
        String markerPosLon = "" + String.valueOf(l.getLocation().getCoordinates().get(0));

        MarkerOptions options = new MarkerOptions()
                .position(
                        new LatLng(Double.parseDouble(markerPosLat),
                                Double.parseDouble(markerPosLon)))
                .title("" + (addedMarkers.size()));

        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_white));

        // mMap must already be set, so results are expected only after onMapReady.
        addedMarkers.add(mMap.addMarker(options));
        LogUtil.d("serMarker: " + l.getName() + " - " + addedMarkers.size());

    }

    /**
     * Pager of business cards drawn from response.localBizs. Each page fills 80% of the pager
     * width, so neighbouring cards show at the edges.
     */
    class MapListAdapter extends PagerAdapter {
        private SearchResponse response;

        public SearchResponse getResponse() {
            return response;
        }

        public void setResponse(SearchResponse response) {
            this.response = response;
        }

        public MapListAdapter(SearchResponse res) {

            this.response = res;
        }

        /**
         * Merges the new page into the held response and then notifies the pager, so getCount
         * reflects the merged list.
         */
        public void updateData(SearchResponse res) {
            LogUtil.d("before updateData: " + res.localBizs.size() + " - " + response.localBizs.size());
            response.mergeSearchResult(res);
            LogUtil.d("after updateData: " + res.localBizs.size() + " - " + response.localBizs.size());
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The count of businesses in the held response; onPageSelected compares against it to
            // detect the last card.
            return response.localBizs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the inflated view itself as the page key, so identity
            // comparison is enough.
            return view == ((View) o);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            View itemView = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_map_biz, container, false);
            try {
                // Errors while filling the card are caught below, and the card is still added,
                // possibly only partly filled.
                final LocalBiz biz = response.localBizs.get(position);
                RoundedImageView bizAvatar = (RoundedImageView) itemView.findViewById(R.id.biz_ava);
                TextView bizNameView = (TextView) itemView.findViewById(R.id.biz_name);
                TextView bizRateView = (TextView) itemView.findViewById(R.id.biz_rate);
                TextView bizAddrView = (TextView) itemView.findViewById(R.id.biz_address);
                TextView bizRateCountView = (TextView) itemView.findViewById(R.id.biz_rate_count);


                if (biz.getMainPhoto() != null) {
                    ImageUtil.setSquareImage(bizAvatar,
                            biz.getMainPhoto(), 33,
                            R.drawable.biz_default, R.drawable.biz_default);
                }
                bizNameView.setText(biz.getName());

                // Replaces missing likes with an empty list on the model itself, not just on this
                // card.
                if (biz.getLikes() == null) biz.setLikes(new ArrayList<>());
                // Formats with one decimal in the device's default locale; for example, 3.46 shows
                // as "3.5". Zero or negative ratings show a dash instead.
                if (biz.getRating() > 0) {
                    bizRateView.setText(String.format("%.1f",
                            biz.getRating()));
                } else {
                    bizRateView.setText("  -  ");
                }

                // The rating bands choose the background: up to 0, (0,1], (1,2], (2,3], (3,4] and
                // above 4. For example, 3.2 falls in (3,4] and gets the _4 drawable.
                if (biz.getRating() <= 0)
                    bizRateView.setBackground(getResources().getDrawable(R.drawable.biz_rate_round_corner_minus_1));
                if(biz.getRating() <=1 && biz.getRating() > 0 )
                    bizRateView.setBackground(getResources().getDrawable(R.drawable.biz_rate_round_corner_1));
                if(biz.getRating() >1  && biz.getRating()<=2)
                    bizRateView.setBackground(getResources().getDrawable(R.drawable.biz_rate_round_corner_2));
                if(biz.getRating() >2  && biz.getRating()<=3)
                    bizRateView.setBackground(getResources().getDrawable(R.drawable.biz_rate_round_corner_3));
                if(biz.getRating() >3 && biz.getRating()<=4)
                    bizRateView.setBackground(getResources().getDrawable(R.drawable.biz_rate_round_corner_4));

                if(biz.getRating() >4 )
                    bizRateView.setBackground(getResources().getDrawable(R.drawable.biz_rate_round_corner_5));
                // Padding is set after the background because a new background drawable can
                // replace the view's padding.
                bizRateView.setPadding(DeviceUlti.dpToPx(7),DeviceUlti.dpToPx(3),DeviceUlti.dpToPx(7),DeviceUlti.dpToPx(3));

                bizAddrView.setText(biz.getAddress());
                bizRateCountView.setText(biz.getReviewsCount() + " " + getString(R.string.danh_gia));
                // The featured review is looked up by id in the response's reviews, and its author
                // in the response's users. This works because the merged response carries both
                // lists.
                if (biz.getFeaturedReview() != null
                        && !biz.getFeaturedReview().equals("")) {
                    Review r = Parser.findReview(
                            response.reviews,
                            biz.getFeaturedReview());
                    User u = Parser.findUser(response.users,
                            r.getAuthor());
                    IconTextView bizReviewTxv = (IconTextView) itemView
                            .findViewById(R.id.biz_review);
                    bizReviewTxv.setText(StringHelper
                            .buildCommentString(AllBizActivity.this,
                                    u.getDisplayName(), r.getContent(),
                                    r.getRating().intValue(), r.getPostedTime()));
                }

                // Opening a card passes the business slug to LocalbizDetailActivityNew.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(
                                    AllBizActivity.this,
                                    LocalbizDetailActivityNew.class);
                            intent.putExtra("slug",
                                    biz.getSlug());
                            startActivity(intent);

                        } catch (Exception e) {
                            LogUtil.e(e);
                        }
                    }
                });


            } catch (Exception e) {
                LogUtil.e(e);
            }
            // Added outside the try, so the pager always gets a view for this position, even if
            // filling it failed.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            int count = container.getChildCount();
            Log.d( "Tag", "" + count);
            // Removes exactly the view that instantiateItem returned for this page.
            container.removeView((View) object);
        }

        @Override
        public float getPageWidth(int position) {
            // 0.8 makes each page 80% of the pager width for every position.
            return 0.8f;
        }

    }



}
