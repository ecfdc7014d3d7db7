/*
 * Drives the search screen. With an empty query it shows a scrollable start area of search
 * history, nearby places and categories. While text is typed it shows live local business and deal
 * suggestions fetched from the API. The host creates it through newInstance, passing a listener
 * that supplies the current query and the activity used for intents and dialogs, and then forwards
 * text changes to onSearchTextChanged and submits to onSearchBtnPressed. Location access runs as a
 * chain: a permission request, then the location settings screen, then a GPS re-check when the
 * user returns.
 */
package vn.telvetor.telvetor.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.AllBizActivity;
import vn.telvetor.telvetor.activity.BaseActivity;
import vn.telvetor.telvetor.activity.DealDetailActivityNew;
import vn.telvetor.telvetor.activity.LocalbizDetailActivityNew;
import vn.telvetor.telvetor.config.UserConfiguration;
import vn.telvetor.telvetor.customClass.view.CustomScrollView;
import vn.telvetor.telvetor.customClass.viewModule.SearchCategory;
import vn.telvetor.telvetor.customClass.viewModule.SearchHistory;
import vn.telvetor.telvetor.customClass.viewModule.SearchNearBy;
import vn.telvetor.telvetor.customClass.viewModule.SearchSuggestionDeal;
import vn.telvetor.telvetor.customClass.viewModule.SearchSuggestionLocalbiz;
import vn.telvetor.telvetor.helper.KeyboardUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.SegmentHelper;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.listener.IPermissionRequest;
import vn.telvetor.telvetor.listener.SearchModuleImp;
import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.response.SearchSuggestionResponse;
import vn.telvetor.telvetor.config.Constant;

public class SearchFragment extends BaseFragment {
    /**
     * These views are filled by ButterKnife.bind in onCreateView and stay null until then.
     */
    @BindView(R.id.notfound_icon)
    ImageView notfoundIcon;
    @BindView(R.id.notfound_text)
    TextView notfoundText;
    @BindView(R.id.notfound_subtext)
    TextView notfoundSubtext;
    @BindView(R.id.notfound_container)
    LinearLayout notfoundContainer;
    @BindView(R.id.search_result_container)
    LinearLayout searchResultContainer;
    @BindView(R.id.search_suggest_container)
    LinearLayout searchSuggestContainer;
    @BindView(R.id.initial_scrollview)
    CustomScrollView initialScrollview;

    public boolean firstLoad;
    /**
     * This is the hosting activity, used as the Context for intents, keyboard hiding and
     * permission checks, and for its own showDialog.
     */
    public BaseActivity context;

    /**
     * Supplies the query text used for suggestion tracking and for the see-more listing.
     */
    SearchFragmentListener callback;

    /**
     * The two suggestion modules are built once per onCreateView; the history, category and nearby
     * modules are rebuilt on each displayInitialContent call that finds a view.
     */
    SearchSuggestionDeal searchSuggestionDeal;
    SearchSuggestionLocalbiz searchSuggestionLocalbiz;
    SearchHistory searchHistory;
    SearchCategory searchCategory;
    SearchNearBy searchNearBy;

    /**
     * Holds the query of the newest suggestion request, or null once the text is cleared. Replies
     * for any other query are dropped: typing "ph" and then "pho" makes a late "ph" reply fail
     * query.equals("pho").
     */
    private String currentSuggestQuery;

    /**
     * Sets the listener and activity directly on the new instance and marks it as on its first
     * load.
     */
    public static SearchFragment newInstance(SearchFragmentListener callback, BaseActivity context) {
        SearchFragment fragment = new SearchFragment();
        fragment.firstLoad = true;
        fragment.callback = callback;
        fragment.context = context;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LogUtil.d("displayInitialContent: onCreateView");
        View mainView = inflater.inflate(R.layout.fragment_search, container, false);
        // This must run before the views below are touched, since it fills every @BindView field.
        ButterKnife.bind(this, mainView);

        // Any scroll of the start area, up or down, hides the soft keyboard, and so does a tap on
        // it.
        initialScrollview.setCallback(new CustomScrollView.ScrollViewDirectionImp() {
            @Override
            public void onScrollUp() {
                KeyboardUtil.hideSoftKeyboard(context);
            }

            @Override
            public void onScrollDown() {
                KeyboardUtil.hideSoftKeyboard(context);
            }
        });

        initialScrollview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtil.hideSoftKeyboard(context);
            }
        });

        // A deal suggestion click opens the deal detail screen by slug and reports the click
        // together with the current query.
        searchSuggestionDeal = new SearchSuggestionDeal(context, new SearchModuleImp() {
            @Override
            public void onClick(Object obj) {
                // The see-more marker is matched by toString; any other object is cast to Deal.
                if (!obj.toString().equals("SEARCH_SUGGEST_LOCALBIZ_SEEMORE")) {
                    Deal deal = (Deal) obj;
                    Intent i = new Intent(getContext(), DealDetailActivityNew.class);
                    i.putExtra("slug", deal.getSlug());

                    SegmentHelper.trackSearchSuggestionClicked(deal, null, callback.getCurrentQuery(), "deal");

                    KeyboardUtil.hideSoftKeyboard(context);
                    startActivity(i);
                }
            }

            @Override
            public void onDataLoaded(boolean isEmpty) {

            }
        });

        // A local business suggestion click opens either the full listing for the current query
        // (for the see-more marker) or a business detail screen by slug.
        searchSuggestionLocalbiz = new SearchSuggestionLocalbiz(context, new SearchModuleImp() {
            @Override
            public void onClick(Object obj) {
                if (obj.toString().equals("SEARCH_SUGGEST_LOCALBIZ_SEEMORE")) {
                    Intent intent = new Intent(context, AllBizActivity.class);
                    intent.putExtra("searchQuery", callback.getCurrentQuery());

                    KeyboardUtil.hideSoftKeyboard(context);
                    startActivity(intent);
                } else {
                    LocalBiz localBiz = (LocalBiz) obj;

                    SegmentHelper.trackSearchSuggestionClicked(null, localBiz, callback.getCurrentQuery(), "local-biz");

                    Intent i = new Intent(context, LocalbizDetailActivityNew.class);
                    i.putExtra("slug", localBiz.getSlug());


                    context.startActivity(i);
                }
            }

            @Override
            public void onDataLoaded(boolean isEmpty) {

            }
        });
        // Both modules are inserted at index 0, so the deal module ends up first and the local
        // business module second. displayInitialContent keeps exactly these two leading children.
        searchSuggestContainer.addView(searchSuggestionLocalbiz.getMainview(), 0);
        searchSuggestContainer.addView(searchSuggestionDeal.getMainview(), 0);

        displayInitialContent();

        return mainView;
    }

    /**
     * Builds the history, category and nearby modules and places them in the start area. It does
     * nothing while getView() is null, and any exception during setup is logged, not thrown.
     */
    public void displayInitialContent() {
        LogUtil.d("displayInitialContent: " + (searchSuggestContainer == null));
        if (getView() == null) {
            return;
        } else {
            try {
                searchHistory = new SearchHistory(context, new SearchModuleImp() {
                    @Override
                    public void onClick(Object obj) {
                        // A history entry hands back its stored query string, which is run again
                        // as a listing search.
                        String str = (String) obj;

                        KeyboardUtil.hideSoftKeyboard(context);
                        Intent i = new Intent(context, AllBizActivity.class);
                        i.putExtra("searchQuery", str);
                        startActivity(i);
                    }

                    @Override
                    public void onDataLoaded(boolean isEmpty) {

                    }
                });

                searchCategory = new SearchCategory(context, new SearchModuleImp() {
                    @Override
                    public void onClick(Object obj) {
                        // A category click passes an index into R.array.category; for example, pos
                        // 2 selects the third entry as the c extra.
                        int pos = (int) obj;

                        try {
                            // Saves the chosen category in the user configuration. A failure here
                            // is only logged, so the search still opens.
                            UserConfiguration userConfiguration = TelveTorApplication.getUserConfiguration();
                            userConfiguration.getSearchConfiguration().setCategoryPos(pos);
                            TelveTorApplication.setUserConfiguration(userConfiguration);
                        } catch (Exception e) {
                            LogUtil.e(e);
                        }
                        // The same category name goes to tracking and to the listing as its
                        // filter, sorted by rating.
                        SegmentHelper.trackSearch("search-bar-category", getResources().getStringArray(R.array.category)[pos], "rating");

                        Intent intent = new Intent(context, AllBizActivity.class);
                        intent.putExtra("searchCollection", true);
                        intent.putExtra("c", getResources().getStringArray(R.array.category)[pos]);
                        intent.putExtra("sort", "rating");

                        KeyboardUtil.hideSoftKeyboard(context);
                        startActivity(intent);
                    }

                    @Override
                    public void onDataLoaded(boolean isEmpty) {

                    }
                });

                searchNearBy = new SearchNearBy(context, new SearchModuleImp() {
                    @Override
                    public void onClick(Object obj) {
                        // Integer clicks are action codes. Only REQUEST_ENABLE_PGS is acted on;
                        // any other code is ignored.
                        if (obj instanceof Integer) {
                            switch ((int) obj) {
                                case Constant.REQUEST_ENABLE_PGS:
                                    // If the location permission is already granted, the settings
                                    // screen opens directly and its return is handled in
                                    // onActivityResult. Otherwise the permission is requested
                                    // first, with a code that opens the settings once it is
                                    // granted.
                                    if (isPermissionGranted()) {
                                        Intent gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivityForResult(gpsOptionsIntent, Constant.REQUEST_ENABLE_PGS);
                                    } else {
                                        loadPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Constant.REQUEST_FINE_LOCATION_AND_OPEN_GPS_SETTING);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } else if (obj instanceof LocalBiz) {
                            LocalBiz localBiz = (LocalBiz) obj;
                            //Go to local biz detail
                            startActivity(new Intent(context, LocalbizDetailActivityNew.class).putExtra("slug", localBiz.getSlug()));
                        }
                    }

                    @Override
                    public void onDataLoaded(boolean isEmpty) {

                    }
                }, new IPermissionRequest() {
                    // Lets the nearby module request fine location with its own request code,
                    // which onRequestPermissionsResult then dispatches.
                    @Override
                    public void requestPermission(int REQUEST_CODE) {
                        loadPermissions(Manifest.permission.ACCESS_FINE_LOCATION, REQUEST_CODE);
                    }
                });

                // The start area is filled only when empty, so repeat calls do not stack modules.
                // Each insert at index 0 leaves the order history, nearby, category.
                if (searchResultContainer.getChildCount() == 0) {
                    searchResultContainer.addView(searchCategory.getMainview(), 0);
                    searchResultContainer.addView(searchNearBy.getMainview(), 0);
                    searchResultContainer.addView(searchHistory.getMainview(), 0);
                }

                //Remove every child after the first two
                for (int i = searchSuggestContainer.getChildCount() - 1; i >= 2; i--) {
                    // Counting down keeps the indexes valid while removing. With four children, i
                    // = 3 and then i = 2 are removed, leaving the two suggestion modules at 0 and
                    // 1.
                    searchSuggestContainer.removeViewAt(i);
                }

            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
    }

    /**
     * Non-empty text switches to suggestion mode; empty text switches back to the start area.
     */
    public void onSearchTextChanged(String str) {
        LogUtil.d("onSearchTextChanged: " + str);
        if (str.length() > 0) {
            searchResultContainer.setVisibility(View.GONE);
            searchSuggestContainer.setVisibility(View.VISIBLE);

            getSearchSuggestion(str);
        } else {
            // Clearing the query makes any pending suggestion reply stale, because
            // query.equals(null) is false.
            currentSuggestQuery = null;
            searchResultContainer.setVisibility(View.VISIBLE);
            searchSuggestContainer.setVisibility(View.GONE);
            notfoundContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Records the query in history before opening the listing search. searchHistory must already
     * have been built by displayInitialContent.
     */
    public void onSearchBtnPressed(String str) {
        searchHistory.addSearchString(str);

        KeyboardUtil.hideSoftKeyboard(context);
        Intent i = new Intent(context, AllBizActivity.class);
        i.putExtra("searchQuery", str);
        startActivity(i);
    }

    /**
     * Implemented by the host to expose the text currently in the search field.
     */
    public interface SearchFragmentListener {
        String getCurrentQuery();
    }

    /**
     * Only the return from location settings is handled. The result code is not checked; GPS state
     * is read again instead, and any error from that is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("onActivityResult: " + resultCode);
        switch (requestCode) {
            case Constant.REQUEST_ENABLE_PGS:
                try {
                    searchNearBy.checkGPS();
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Runtime permissions exist from API 23; on earlier versions the install-time grant applies,
     * so true is returned.
     */
    public boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
        return true; //Not supported, must granted
    }

    /**
     * Requests the permission only if it is missing. When it is already granted, no request is
     * made and onRequestPermissionsResult is not called for this code.
     */
    private void loadPermissions(String perm, int requestCode) {
        if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{perm}, requestCode);
        }
    }

    /**
     * Both location codes share the same denial handling: a toast while the system would still
     * show a rationale, otherwise a dialog that points to the app settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case Constant.REQUEST_FINE_LOCATION:
                // An empty grantResults array, as when the request is interrupted, counts as
                // denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // For a plain location request that was granted, the nearby module checks GPS
                    // again directly.
                    searchNearBy.checkGPS();

                } else {
                    // This check follows a denial, so false here means the user chose never ask
                    // again and the system prompt will not appear.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
// permission is not granted
                        ToastUtil.show("Bạn cần cấp quyền truy cập GPS để thực hiện chức năng này !");
                    } else {
                        // if the user says "never ask again ", the permission are not requested
                        // through pop up.
                        // display an informative message explaining the need for location
                        // (optional)

                        context.showDialog("Cấp quyền truy cập",
                                "Bạn hiện đang không cho phép ứng dụng sử dụng vị trí của thiết bị. Để sử dụng chức năng vui lòng cấp quyền trong phần cài đặt",
                                "Cài đặt", "Huỷ", new MaterialDialog.SingleButtonCallback() {
                                    // The positive button opens this app's details page in system
                                    // settings, addressed by a package: URI built from the package
                                    // name.
                                    @Override
                                    public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                                        dialog.dismiss();
                                        //Go to manual setting screen
                                        Intent intent = new Intent();
                                        intent.setAction(
                                                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                        startActivity(intent);
                                    }
                                }, new MaterialDialog.SingleButtonCallback() {
                                    // Cancel only repeats the permission warning toast.
                                    @Override
                                    public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                                        dialog.dismiss();
                                        ToastUtil.show("Bạn cần cấp quyền truy cập GPS để thực hiện chức năng này !");
                                    }
                                });
                    }
                }
                break;
            case Constant.REQUEST_FINE_LOCATION_AND_OPEN_GPS_SETTING:
                // Uses the same grant test as above, but success continues on to the location
                // settings screen.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Started for a result so that onActivityResult can check GPS again when the
                    // user returns.
                    Intent gpsOptionsIntent = new Intent(
                            android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(gpsOptionsIntent, Constant.REQUEST_ENABLE_PGS);

                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
// permission is not granted
                        ToastUtil.show("Bạn cần cấp quyền truy cập GPS để thực hiện chức năng này !");
                    } else {
                        // if the user says "never ask again ", the permission are not requested
                        // through pop up.
                        // display an informative message explaining the need for location
                        // (optional)

                        context.showDialog("Cấp quyền truy cập",
                                "Bạn hiện đang không cho phép ứng dụng sử dụng vị trí của thiết bị. Để sử dụng chức năng vui lòng cấp quyền trong phần cài đặt",
                                "Cài đặt", "Huỷ", new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                                        dialog.dismiss();
                                        //Go to manual setting screen
                                        Intent intent = new Intent();
                                        intent.setAction(
                                                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                        startActivity(intent);
                                    }
                                }, new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                                        dialog.dismiss();
                                        ToastUtil.show("Bạn cần cấp quyền truy cập GPS để thực hiện chức năng này !");
                                    }
                                });
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts a suggestion request for query and records it as current. The callbacks change the
     * shared views only while it is still current.
     */
    private void getSearchSuggestion(final String query) {
        currentSuggestQuery = query;
        APIDataMethod.searchSuggestion(query, new APIDataMethod.IDataGetter() {
            // Hides both suggestion modules and shows the searching message, with the query in
            // place of the [] token, until a reply arrives.
            @Override
            public void onStart() {
                searchSuggestContainer.setVisibility(View.GONE);
                searchSuggestionDeal.getMainview().setVisibility(View.GONE);
                searchSuggestionLocalbiz.getMainview().setVisibility(View.GONE);

                notfoundContainer.setVisibility(View.VISIBLE);
                notfoundText.setText("Đang tìm kiếm với từ khoá []...".replace("[]", query));
                notfoundSubtext.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object object) {
                try {
                    // A response is ignored once the fragment is detached, since getString and the
                    // views need it attached, or when it is not for the latest query.
                    if (isAdded() && query.equals(currentSuggestQuery)) {
                        SearchSuggestionResponse response = (SearchSuggestionResponse) object;

                        // Data is set on both modules before visibility is decided. Each module is
                        // shown only when its own list is non-empty, so a reply with 0 businesses
                        // and 3 deals shows only the deals.
                        searchSuggestionLocalbiz.setData(response.localBizs);
                        searchSuggestionDeal.setData(response.deals);

                        // When both lists are empty, the not-found text is shown with the query
                        // filled into the string resource's [] placeholder.
                        if (response.localBizs.size() == 0 && response.deals.size() == 0) {
                            searchSuggestContainer.setVisibility(View.GONE);
                            notfoundContainer.setVisibility(View.VISIBLE);
                            notfoundText.setText(getString(R.string.kttkqvtk).replace("[]", query));

                        } else {
                            searchSuggestContainer.setVisibility(View.VISIBLE);
                            notfoundContainer.setVisibility(View.GONE);
                        }

                        if (response.localBizs.size() > 0) {
                            searchSuggestionLocalbiz.getMainview().setVisibility(View.VISIBLE);
                        }

                        if (response.deals.size() > 0) {
                            searchSuggestionDeal.getMainview().setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }

            // An unauthorized reply changes nothing, so the searching message from onStart stays.
            @Override
            public void onUnauthorized() {

            }

            @Override
            public void onFail(Throwable e) {
                // On failure a toast is shown and, for the latest query, the searching message
                // from onStart is hidden.
                ToastUtil.showError(e);
                if (isAdded() && query.equals(currentSuggestQuery)) {
                    notfoundContainer.setVisibility(View.GONE);
                    searchSuggestContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
