/*
 * Lets the user pick a local business to review, either from the nearby-search module placed in
 * searchNearbyContainer or by typing in the top search box. Each text change sends a suggestion
 * request, and a reply is shown only if the box still holds the same keyword. Pressing Enter runs
 * a paged search whose offset is kept in skip. A chosen business is sent to ReviewCreateActivity
 * as JSON under "biz". The nearby and suggestion paths first send a signed-out user to
 * LoginActivity and keep the choice in localBiz, so onActivityResult can continue after login.
 * Location permission and GPS settings are handled through request codes shared by setInitialData,
 * onRequestPermissionsResult and onActivityResult.
 */
package vn.telvetor.telvetor.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.List;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.adapter.LocalbizAdapter;
import vn.telvetor.telvetor.customClass.TopOffsetDecoration;
import vn.telvetor.telvetor.customClass.viewModule.SearchNearBy;
import vn.telvetor.telvetor.helper.DeviceUlti;
import vn.telvetor.telvetor.helper.KeyboardUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.SegmentHelper;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.listener.EndlessRecyclerOnScrollListener;
import vn.telvetor.telvetor.listener.IPermissionRequest;
import vn.telvetor.telvetor.listener.ListItemClickImp;
import vn.telvetor.telvetor.listener.SearchModuleImp;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.response.SearchResponse;
import vn.telvetor.telvetor.model.v2.response.SearchSuggestionResponse;
import vn.telvetor.telvetor.config.Constant;

public class LocalbizSelectActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate, so every bound field is null before that call, and
     * the binding's unbind sets them back to null.
     */
    @BindView(R.id.search_top_edt)
    EditText edt;
    @BindView(R.id.search_top_back_btn)
    ImageButton searchTopBackBtn;
    @BindView(R.id.search_top_clear_btn)
    ImageButton searchTopClearBtn;
    @BindView(R.id.search_top_layout)
    RelativeLayout searchTopLayout;
    @BindView(R.id.notfound_icon)
    ImageView notfoundIcon;
    @BindView(R.id.notfound_text)
    TextView notfoundText;
    @BindView(R.id.notfound_subtext)
    TextView notfoundSubtext;
    @BindView(R.id.notfound_container)
    LinearLayout notfoundContainer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.search_nearby_container)
    LinearLayout searchNearbyContainer;
    @BindView(R.id.swiper)
    SwipeRefreshLayout swiper;
    /**
     * Replaced by each first-page search and each non-empty suggestion reply, while later search
     * pages append to its model, so a page with skip above zero uses whichever adapter was set
     * last.
     */
    private LocalbizAdapter adapter;
    /**
     * Set to true when Enter starts a search and reset to false on every text change.
     */
    boolean isSearch = false;
    /**
     * Created in setInitialData; both the permission result and the return from GPS settings call
     * checkGPS on it.
     */
    private SearchNearBy searchNearBy;
    /**
     * Offset sent with each search request. Enter resets it to 0 and each successful page adds 10,
     * so it goes 0, 10, 20; it also decides whether a reply replaces the list or is appended.
     */
    private int skip = 0;
    /**
     * Last business chosen through the nearby module or the suggestion list, kept so the login
     * result can open the review screen for it.
     */
    LocalBiz localBiz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_localbiz);
        // Must run before the listeners below are attached, because the bound views are still null
        // until this call.
        ButterKnife.bind(this);
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isSearch = false;
                if (s.length() > 0) {
                    searchTopClearBtn.setVisibility(View.VISIBLE);
                    // Each non-empty change sends its own request with no delay; out-of-order
                    // replies are dropped inside searchSuggest. Emptying the box only hides the
                    // clear button and leaves the current list on screen.
                    searchSuggest(s.toString());
                } else {
                    searchTopClearBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter is handled, so one press starts one search rather than
                // one for the down and one for the up event; returning false leaves the event
                // unconsumed.
                if ((event.getAction() == KeyEvent.ACTION_UP)
                        && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    KeyboardUtil.hideSoftKeyboard(LocalbizSelectActivity.this);
                    // The keyboard is hidden even when the box is empty, but an empty box starts
                    // no search.
                    if (edt.getText().toString().length() > 0) {
                        isSearch = true;
                        // Resetting the offset makes search treat the reply as a first page and
                        // build a new adapter instead of appending.
                        skip = 0;
                        search(edt.getText().toString());
                    }
                    return false;
                }
                return false;
            }
        });
        // Shows the raw kttkqvtk text until a search or suggestion reply fills the "[]"
        // placeholder with the typed keyword.
        notfoundText.setText(R.string.kttkqvtk);
        notfoundSubtext.setText(R.string.htktct);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(
                new EndlessRecyclerOnScrollListener(mLayoutManager) {
                    @Override
                    public void onLoadMore(int current_page) {
                    }

                    @Override
                    public void onHide() {

                    }


                    @Override
                    public void onShow() {
                    }

                });
        recyclerView.addItemDecoration(new TopOffsetDecoration(getResources().getDimensionPixelSize(R.dimen.small_padding)));
        setInitialData();

    }

    @OnClick({R.id.search_top_back_btn, R.id.search_top_clear_btn, R.id.notfound_container})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_top_back_btn:
                onBackPressed();
                break;
            case R.id.search_top_clear_btn:
                // Setting empty text fires onTextChanged with length 0, which hides the clear
                // button; no request is sent.
                edt.setText("");
                break;
        }
    }

    /**
     * The swiper is enabled only while a request runs, so the user cannot pull to refresh at other
     * times.
     */
    private void showRefresh() {
        swiper.setEnabled(true);
        swiper.setRefreshing(true);
    }

    private void hideRefresh() {
        swiper.setEnabled(false);
        swiper.setRefreshing(false);
    }

    private void setInitialData() {
        // The module's onClick receives either an Integer request code or a LocalBiz the user
        // picked.
        searchNearBy = new SearchNearBy(this, new SearchModuleImp() {
            @Override
            public void onClick(Object o) {
                // Only REQUEST_ENABLE_PGS is handled; any other Integer is ignored.
                if (o instanceof Integer) {
                    switch ((int) o) {
                        // request to open the GPS settings
                        case Constant.REQUEST_ENABLE_PGS:
                            if (!isPermissionGranted()) {
                                // Asking with this code makes the permission result open the GPS
                                // settings as soon as the permission is granted.
                                loadPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, Constant.REQUEST_FINE_LOCATION_AND_OPEN_GPS_SETTING);
                            } else {
                                Intent callGPSSettingIntent = new Intent(
                                        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(callGPSSettingIntent, Constant.REQUEST_ENABLE_PGS);
                            }
                            break;
                    }
                } else {
                    // Any non-Integer object is cast to LocalBiz, so the module must pass only
                    // those two types.
                    localBiz = (LocalBiz) o;
                    if (TelveTorApplication.getCurrentUser() == null) {
                        Intent intent = new Intent(LocalbizSelectActivity.this, LoginActivity.class);
                        startActivityForResult(intent, Constant.REQUEST_LOGIN);
                    } else {
                        Intent intent = new Intent(LocalbizSelectActivity.this, ReviewCreateActivity.class);
                        intent.putExtra("biz", new Gson().toJson(localBiz));
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onDataLoaded(boolean empty) {

            }
        }, new IPermissionRequest() {
            @Override
            public void requestPermission(int code) {
                // The module's own request code is passed through unchanged, so the code it
                // chooses decides which case of onRequestPermissionsResult handles the answer.
                loadPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, code);
            }
        });
        // Clearing first leaves the module's view as the only child of the container.
        searchNearbyContainer.removeAllViews();
        searchNearbyContainer.addView(searchNearBy.getMainview());
    }


    public boolean isPermissionGranted() {
        // Below API 23, permissions are granted at install time, so the check is skipped and the
        // result is true.
        return Build.VERSION.SDK_INT < 23 ||
                android.support.v4.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

    }

    private void loadPermissions(String perm, int requestCode) {
        // When the permission is already held, nothing is requested and onRequestPermissionsResult
        // is not called, so a caller that needs a follow-up step must check beforehand, as the GPS
        // branch does through isPermissionGranted.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
            android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{perm}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Codes 108 and 109 share the same denial handling. If the rationale check is true a toast is
        // shown; if false a dialog offers this app's page in system settings.
        switch (requestCode) {
            // location permission requested by the nearby search module
            case Constant.REQUEST_FINE_LOCATION:
                // An empty grantResults, which happens when the request is interrupted, counts as
                // a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    searchNearBy.checkGPS();
                } else {
                    // The rationale check returns false once the user has chosen not to be asked
                    // again, and in that case only the settings page can grant the permission.
                    if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                        ToastUtil.show("Bạn cần cấp quyền truy cập GPS để thực hiện chức năng này !");
                    } else {
                        showDialog("Cấp quyền truy cập",
                                "Bạn hiện đang không cho phép ứng dụng sử dụng vị trí của thiết bị. Để sử dụng chức năng vui lòng cấp quyền trong phần cài đặt",
                                "Cài đặt", "Huỷ", new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                                        dialog.dismiss();
                                        Intent i = new Intent();
                                        i.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        i.setData(Uri.fromParts("package", getPackageName(), null));
                                        startActivity(i);
                                    }
                                }, new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                                        dialog.dismiss();
                                        ToastUtil.show("Bạn cần cấp quyền truy cập GPS để thực hiện chức năng này !");
                                    }
                                });
                    }
                }
                break;
            // location permission requested before opening the GPS settings
            case Constant.REQUEST_FINE_LOCATION_AND_OPEN_GPS_SETTING:
                // On grant this goes straight on to the GPS settings, the same step the module's
                // click takes when the permission is already held.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent callGPSSettingIntent = new Intent(
                            android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(callGPSSettingIntent, Constant.REQUEST_ENABLE_PGS);
                } else {
                    if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                        ToastUtil.show("Bạn cần cấp quyền truy cập GPS để thực hiện chức năng này !");
                    } else {
                        showDialog("Cấp quyền truy cập",
                                "Bạn hiện đang không cho phép ứng dụng sử dụng vị trí của thiết bị. Để sử dụng chức năng vui lòng cấp quyền trong phần cài đặt",
                                "Cài đặt", "Huỷ", new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                                        dialog.dismiss();
                                        Intent i = new Intent();
                                        i.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        i.setData(Uri.fromParts("package", getPackageName(), null));
                                        startActivity(i);
                                    }
                                }, new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // returned from the GPS settings
            case Constant.REQUEST_ENABLE_PGS:
                try {
                    // GPS state is checked again after the user comes back from settings, whatever
                    // the resultCode.
                    searchNearBy.checkGPS();
                } catch (Exception ex) {
                    // Only a SecurityException leads anywhere. On API 23+ both location
                    // permissions are requested again with code 108, and any other exception is
                    // swallowed.
                    if (ex instanceof SecurityException) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The reply arrives in the REQUEST_FINE_LOCATION case, where
                            // grantResults[0] is the answer for ACCESS_COARSE_LOCATION, the first
                            // entry of this array.
                            requestPermissions(new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION}, Constant.REQUEST_FINE_LOCATION);
                        }
                    }
                }
                break;

            // returned from the login screen
            case Constant.REQUEST_LOGIN:
                // Success is judged by whether a current user now exists, not by resultCode;
                // localBiz still holds the business chosen before login.
                if (TelveTorApplication.getCurrentUser() == null) {
                    ToastUtil.show(R.string.ban_can_dang_nhap_ngan);
                } else {
                    Intent intent = new Intent(LocalbizSelectActivity.this, ReviewCreateActivity.class);
                    intent.putExtra("biz", new Gson().toJson(localBiz));
                    startActivity(intent);
                }
                break;
        }
    }

    private void search(String name) {
        showRefresh();
        try {
            // The tracking label depends on the offset: 0 gives "search-bar" and any later page
            // gives "search-page-load-more".
            SegmentHelper.trackSearch(skip == 0 ? "search-bar" : "search-page-load-more", name, "");
            // Asks for 10 businesses starting at skip; the reply decides between replacing the
            // list, showing not-found, or appending.
            APIDataMethod.search(name, "", skip, 10, "", "", "", "", "", "", "", new APIDataMethod.IDataGetter() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Object models) {
                    final SearchResponse searchResponse = (SearchResponse) models;
                    List<LocalBiz> localBizList = searchResponse.localBizs;
                    // A first page either shows the not-found view or installs a new adapter; any
                    // later page appends to the existing one.
                    if (skip == 0) {
                        if (localBizList.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            searchNearbyContainer.setVisibility(View.GONE);
                            notfoundContainer.setVisibility(View.VISIBLE);
                            // Every "[]" in the kttkqvtk string is replaced by the current text of
                            // the box.
                            notfoundText.setText(getString(R.string.kttkqvtk).replace("[]", edt.getText().toString()));
                        } else {
                            // This click handler declares its own local localBiz, leaving the
                            // field unchanged, and opens the review screen with no current-user
                            // check.
                            adapter = new LocalbizAdapter(LocalbizSelectActivity.this, localBizList, new ListItemClickImp() {
                                @Override
                                public void onListItemClicked(int position, Object model) {
                                    LocalBiz localBiz = (LocalBiz) model;
                                    Intent intent = new Intent(LocalbizSelectActivity.this, ReviewCreateActivity.class);
                                    intent.putExtra("biz", new Gson().toJson(localBiz));
                                    startActivity(intent);
                                }
                            });
                            recyclerView.setAdapter(adapter);
                            recyclerView.setVisibility(View.VISIBLE);
                            searchNearbyContainer.setVisibility(View.GONE);
                            notfoundContainer.setVisibility(View.GONE);
                        }
                    } else {
                        // Appends this page to the adapter's model list and redraws the whole
                        // list.
                        adapter.getModel().addAll(localBizList);
                        adapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.VISIBLE);
                        searchNearbyContainer.setVisibility(View.GONE);
                        notfoundContainer.setVisibility(View.GONE);
                    }
                    // The offset grows by 10 whatever the page size, so a first page of 7 results,
                    // or of none, still moves skip to 10.
                    skip += 10;
                    hideRefresh();
                }

                @Override
                public void onUnauthorized() {

                }

                @Override
                public void onFail(Throwable t) {
                    // On failure only the spinner is hidden, and skip is unchanged, so the same
                    // page would be requested again.
                    LogUtil.e(t);
                    hideRefresh();
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while tracking or setting up the request also stop the spinner.
            LogUtil.e(e);
            hideRefresh();
        }
    }

    private void searchSuggest(final String keyword) {
        try {
            APIDataMethod.searchSuggestion(keyword, new APIDataMethod.IDataGetter() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Object models) {
                    try {
                        // Drops stale replies: if "ph" and then "pho" are typed and the reply for
                        // "ph" arrives last, it is ignored because the box no longer equals its
                        // keyword.
                        if (!keyword.equals(edt.getText().toString())) {
                            return;
                        }
                        SearchSuggestionResponse searchSuggestionResponse = (SearchSuggestionResponse) models;
                        List<LocalBiz> localBizs = searchSuggestionResponse.localBizs;
                        // A null or empty suggestion list shows the not-found view with the
                        // keyword filled in.
                        if (localBizs != null && localBizs.size() > 0) {
                            adapter = new LocalbizAdapter(LocalbizSelectActivity.this, localBizs, new ListItemClickImp() {
                                @Override
                                public void onListItemClicked(int position, Object model) {
                                    // Stored in the field so that, if login is needed,
                                    // onActivityResult can open the review screen for this
                                    // business afterwards.
                                    localBiz = (LocalBiz) model;
                                    if (TelveTorApplication.getCurrentUser() == null) {
                                        Intent intent = new Intent(LocalbizSelectActivity.this, LoginActivity.class);
                                        startActivityForResult(intent, Constant.REQUEST_LOGIN);
                                    } else {
                                        Intent intent = new Intent(LocalbizSelectActivity.this, ReviewCreateActivity.class);
                                        intent.putExtra("biz", new Gson().toJson(localBiz));
                                        startActivity(intent);
                                    }
                                }
                            });
                            recyclerView.setAdapter(adapter);
                            recyclerView.setVisibility(View.VISIBLE);
                            searchNearbyContainer.setVisibility(View.GONE);
                            notfoundContainer.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            searchNearbyContainer.setVisibility(View.GONE);
                            notfoundContainer.setVisibility(View.VISIBLE);
                            notfoundText.setText(getString(R.string.kttkqvtk).replace("[]", edt.getText().toString()));
                        }
                    } catch (Exception e) {
                        LogUtil.e(e);
                    }
                }

                @Override
                public void onUnauthorized() {
                }

                // A failed suggestion request changes nothing on screen, so the previous list or
                // not-found view stays.
                @Override
                public void onFail(Throwable t) {
                }
            });
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
