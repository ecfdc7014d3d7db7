/*
 * Runs the search screen: one edit field switches the screen between a default panel (history,
 * nearby places, categories) while it is empty and a suggestion panel (local businesses and deals)
 * while it holds text. Each panel is a module object built in onCreate with a SearchModuleImp
 * callback, and clicks on module items come back here to become Intents for list or detail
 * screens. Typing calls getSearchSuggestion, whose reply is dropped unless its query still matches
 * the field. The nearby module's location flow runs through loadPermissions,
 * onRequestPermissionsResult and the system location settings, whose return reaches
 * onActivityResult and then searchNearBy.checkGPS.
 */
package vn.telvetor.telvetor.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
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

public class SearchActivity extends BaseActivity {

    @BindView(R.id.search_top_edt)
    EditText searchTopEdt;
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
    @BindView(R.id.search_result_container)
    LinearLayout searchResultContainer;
    @BindView(R.id.search_suggest_container)
    LinearLayout searchSuggestContainer;
    @BindView(R.id.initial_scrollview)
    CustomScrollView initialScrollview;

    /**
     * Panel modules created in onCreate. Each owns a main view that onCreate inserts into one of
     * the two containers, and every later callback here uses these fields as non-null.
     */
    SearchSuggestionLocalbiz searchSuggestionLocalbiz;
    SearchSuggestionDeal searchSuggestionDeal;
    SearchHistory searchHistory;
    SearchCategory searchCategory;
    SearchNearBy searchNearBy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        application.setCurrentActivity(this);

        setContentView(R.layout.activity_search);

        // Binding must follow setContentView so that the views exist; every @BindView field stays
        // null until this call, and each line below uses them.
        ButterKnife.bind(this);

        // A scroll in either direction, or a tap on the initial scroll view, hides the soft
        // keyboard.
        initialScrollview.setCallback(new CustomScrollView.ScrollViewDirectionImp() {
            @Override
            public void onScrollUp() {
                KeyboardUtil.hideSoftKeyboard(SearchActivity.this);
            }

            @Override
            public void onScrollDown() {
                KeyboardUtil.hideSoftKeyboard(SearchActivity.this);
            }
        });
        initialScrollview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtil.hideSoftKeyboard(SearchActivity.this);
            }
        });

        searchSuggestionLocalbiz = new SearchSuggestionLocalbiz(this, new SearchModuleImp() {
            @Override
            public void onClick(Object data) {
                // The module passes a marker string for its "see more" row and a LocalBiz for any
                // other row. See more opens the full business list with the trimmed field text as
                // searchQuery.
                if(data.toString().equals("SEARCH_SUGGEST_LOCALBIZ_SEEMORE")) {
                    Intent intent = new Intent(SearchActivity.this, AllBizActivity.class);
                    intent.putExtra("searchQuery", searchTopEdt.getText().toString().trim());
                    KeyboardUtil.hideSoftKeyboard(SearchActivity.this);
                    startActivity(intent);
                } else {
                    LocalBiz localBiz = (LocalBiz)data;
                    // Tracking receives the untrimmed field text and the type "local-biz"; the
                    // detail screen is found by slug.
                    SegmentHelper.trackSearchSuggestionClicked(null, localBiz, searchTopEdt.getText().toString(), "local-biz");
                    Intent intent = new Intent(SearchActivity.this, LocalbizDetailActivityNew.class);
                    intent.putExtra("slug", localBiz.getSlug());
                    startActivity(intent);
                }
            }

            @Override
            public void onDataLoaded(boolean hasData) {

            }
        });
        searchHistory = new SearchHistory(this, new SearchModuleImp() {
            @Override
            public void onClick(Object data) {
                // History rows pass back the stored string itself, which becomes the searchQuery
                // of the full list.
                String searchString = (String)data;
                KeyboardUtil.hideSoftKeyboard(SearchActivity.this);
                Intent intent = new Intent(SearchActivity.this, AllBizActivity.class);
                intent.putExtra("searchQuery", searchString);
                startActivity(intent);
            }

            @Override
            public void onDataLoaded(boolean hasData) {

            }
        });

        searchSuggestionDeal = new SearchSuggestionDeal(this, new SearchModuleImp() {
            @Override
            public void onClick(Object data) {
                // The deal module is checked against the same marker string; on the marker nothing
                // happens, and any other value is opened as a Deal by slug and tracked with type
                // "deal".
                if(!data.toString().equals("SEARCH_SUGGEST_LOCALBIZ_SEEMORE")) {
                    Deal deal = (Deal)data;
                    Intent intent = new Intent(SearchActivity.this, DealDetailActivityNew.class);
                    intent.putExtra("slug", deal.getSlug());
                    SegmentHelper.trackSearchSuggestionClicked(deal, null,
                            searchTopEdt.getText().toString(),
                            "deal");
                    startActivity(intent);
                }
            }

            @Override
            public void onDataLoaded(boolean hasData) {

            }
        });

        searchCategory = new SearchCategory(this, new SearchModuleImp() {
            @Override
            public void onClick(Object data) {
                // Category rows pass an index into R.array.category. The index is saved into the
                // user's search configuration; a failure there is only logged and navigation still
                // goes ahead. The array entry at that index is sent as "c" with sort "rating", so
                // position 2 sends the third string of the array.
                int position = (int)data;
                try {
                    UserConfiguration configuration = application.getUserConfiguration();
                    configuration.getSearchConfiguration().setCategoryPos(position);
                    application.setUserConfiguration(configuration);
                } catch (Exception e) {
                    LogUtil.e(e);
                }
                SegmentHelper.trackSearch("search-bar-category",
                        "", "rating");
                Intent intent = new Intent(SearchActivity.this, AllBizActivity.class);
                intent.putExtra("c", getResources().getStringArray(R.array.category)[position]);
                intent.putExtra("sort", "rating");
                KeyboardUtil.hideSoftKeyboard(SearchActivity.this);
                startActivity(intent);
            }

            @Override
            public void onDataLoaded(boolean hasData) {

            }
        });


        searchNearBy = new SearchNearBy(this, new SearchModuleImp() {
            @Override
            public void onClick(Object data) {
                // The nearby module sends either an Integer request code or a LocalBiz. For
                // REQUEST_ENABLE_PGS without the permission, the request uses
                // REQUEST_FINE_LOCATION_AND_OPEN_GPS_SETTING, whose grant later opens location
                // settings from onRequestPermissionsResult; with the permission, location settings
                // open at once. Any other Integer is ignored.
                if (data instanceof Integer) {
                    switch ((Integer) data) {
                        case Constant.REQUEST_ENABLE_PGS:
                            if (!isPermissionGranted()) {
                                loadPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Constant.REQUEST_FINE_LOCATION_AND_OPEN_GPS_SETTING);
                            } else {
                                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                                startActivityForResult(intent, Constant.REQUEST_ENABLE_PGS);
                            }
                            break;
                        default:
                            break;
                    }
                } else if(data instanceof LocalBiz) {
                    LocalBiz localBiz = (LocalBiz)data;
                    startActivity(new Intent(SearchActivity.this, LocalbizDetailActivityNew.class)
                            .putExtra("slug", localBiz.getSlug()));
                }
            }

            @Override
            public void onDataLoaded(boolean hasData) {

            }
        }, new IPermissionRequest() {
            @Override
            public void requestPermission(int requestCode) {
                loadPermissions(Manifest.permission.ACCESS_FINE_LOCATION, requestCode);
            }
        });

        // Each insert at index 0 goes before the views already there, so the result container ends
        // up ordered history, nearby, category, and the suggestion container deal, then local
        // business.
        searchResultContainer.addView(searchCategory.getMainview(), 0);
        searchResultContainer.addView(searchNearBy.getMainview(), 0);
        searchResultContainer.addView(searchHistory.getMainview(), 0);
        searchSuggestContainer.addView(searchSuggestionLocalbiz.getMainview(), 0);
        searchSuggestContainer.addView(searchSuggestionDeal.getMainview(), 0);

        searchTopEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The test uses the raw text, so a field holding only spaces still counts as
                // non-empty and starts a request. Emptying the field, including through the clear
                // button, brings back the default panel and hides the suggestions, the not-found
                // notice and the clear button.
                if (s.toString().length() > 0) {
                    searchResultContainer.setVisibility(View.GONE);
                    searchSuggestContainer.setVisibility(View.VISIBLE);
                    // Each change starts its own request; onSuccess discards replies whose query
                    // no longer matches the field.
                    getSearchSuggestion(searchTopEdt.getText().toString());
                    searchTopClearBtn.setVisibility(View.VISIBLE);
                } else {
                    searchResultContainer.setVisibility(View.VISIBLE);
                    searchSuggestContainer.setVisibility(View.GONE);
                    notfoundContainer.setVisibility(View.GONE);
                    searchTopClearBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Enter stores the query in the history and opens the full search
        searchTopEdt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release is handled, so one Enter press launches the list once.
                // Returning false lets the field go on handling the key as usual.
                if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    searchHistory.addSearchString(searchTopEdt.getText().toString().trim());
                    KeyboardUtil.hideSoftKeyboard(SearchActivity.this);
                    Intent intent = new Intent(SearchActivity.this, AllBizActivity.class);
                    intent.putExtra("searchQuery", searchTopEdt.getText().toString().trim());
                    startActivity(intent);
                }
                return false;
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("onActivityResult: " + resultCode);
        // Only the return from location settings is handled; resultCode is only logged, and
        // checkGPS runs whatever its value.
        if (requestCode == Constant.REQUEST_ENABLE_PGS) {
            try {
                searchNearBy.checkGPS();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen straight away without calling super.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Both top buttons arrive here through SearchActivity_ViewBinding. Setting the text to "" runs
     * the TextWatcher's empty branch, which restores the default panel.
     */
    @OnClick({R.id.search_top_back_btn, R.id.search_top_clear_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_top_back_btn:
                KeyboardUtil.hideSoftKeyboard(this);
                finish();
                break;
            case R.id.search_top_clear_btn:
                searchTopEdt.setText("");
                break;
        }
    }

    // Runtime permissions only exist from Android M on
    public boolean isPermissionGranted() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * When the permission is already held, no request is made and onRequestPermissionsResult is
     * not called, so callers that need a follow-up step check first, as the REQUEST_ENABLE_PGS
     * case does.
     */
    private void loadPermissions(String perm, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{perm}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The two request codes differ only on grant: the settings code opens location settings
        // for a result, while REQUEST_FINE_LOCATION calls checkGPS directly. An empty grantResults
        // array is handled as a denial.
        switch (requestCode) {
            case Constant.REQUEST_FINE_LOCATION_AND_OPEN_GPS_SETTING:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                    startActivityForResult(intent, Constant.REQUEST_ENABLE_PGS);
                } else {
                    // If the system says to show a rationale, a toast is enough. Otherwise a
                    // dialog offers this app's details page in settings, and its cancel button
                    // dismisses it and shows the same toast.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        ToastUtil.show("Bạn cần cấp quyền truy cập GPS để thực hiện chức năng này !");
                    } else {
                        showDialog("Cấp quyền truy cập", "Bạn hiện đang không cho phép ứng dụng sử dụng vị trí của thiết bị. Để sử dụng chức năng vui lòng cấp quyền trong phần cài đặt", "Cài đặt", "Huỷ", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The "package" URI naming this app is what makes the settings
                                // action open this app's own page.
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        }, new MaterialDialog.SingleButtonCallback() {

                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                ToastUtil.show("Bạn cần cấp quyền truy cập GPS để thực hiện chức năng này !");
                            }
                        });
                    }

                }
                break;
            case Constant.REQUEST_FINE_LOCATION:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    searchNearBy.checkGPS();
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        ToastUtil.show("Bạn cần cấp quyền truy cập GPS để thực hiện chức năng này !");
                    } else {
                        // Same denial handling as the settings request code above.
                        showDialog("Cấp quyền truy cập", "Bạn hiện đang không cho phép ứng dụng sử dụng vị trí của thiết bị. Để sử dụng chức năng vui lòng cấp quyền trong phần cài đặt", "Cài đặt", "Huỷ", new MaterialDialog.SingleButtonCallback() {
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
     * Sends query to the suggestion API. onStart hides both suggestion modules and their container
     * and shows the not-found container as a searching notice; onSuccess fills the modules and
     * shows whichever has items. query is final so every callback can compare it with the current
     * field text.
     */
    private void getSearchSuggestion(final String query) {
        APIDataMethod.searchSuggestion(query, new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {
                searchSuggestContainer.setVisibility(View.GONE);
                searchSuggestionDeal.getMainview().setVisibility(View.GONE);
                searchSuggestionLocalbiz.getMainview().setVisibility(View.GONE);
                notfoundContainer.setVisibility(View.VISIBLE);
                // The literal "[]" in the notice is replaced with the field's current text.
                notfoundText.setText("Đang tìm kiếm với từ khoá []..."
                        .replace("[]", searchTopEdt.getText().toString()));
                notfoundSubtext.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object data) {
                // A response for text that is no longer in the field is ignored.
                if (!query.equals(searchTopEdt.getText().toString())) {
                    // Example: typing "ca" then "caf" starts two requests; a reply for "ca" that
                    // arrives while the field reads "caf" stops here, and the "caf" reply decides
                    // the screen.
                    return;
                }
                try {
                    SearchSuggestionResponse response = (SearchSuggestionResponse) data;
                    searchSuggestionLocalbiz.setData(response.localBizs);
                    searchSuggestionDeal.setData(response.deals);
                    // With both lists empty, the not-found text comes from R.string.kttkqvtk with
                    // "[]" replaced by the field text; with any item, the suggestion container
                    // replaces the notice.
                    if (response.localBizs.size() == 0 && response.deals.size() == 0) {
                        searchSuggestContainer.setVisibility(View.GONE);
                        notfoundContainer.setVisibility(View.VISIBLE);
                        notfoundText.setText(getString(R.string.kttkqvtk)
                                .replace("[]", searchTopEdt.getText().toString()));
                    } else {
                        searchSuggestContainer.setVisibility(View.VISIBLE);
                        notfoundContainer.setVisibility(View.GONE);
                    }

                    // Each module is shown only when its own list has items; an empty one stays
                    // hidden from onStart.
                    if (response.localBizs.size() > 0) {
                        searchSuggestionLocalbiz.getMainview().setVisibility(View.VISIBLE);
                    }

                    if (response.deals.size() > 0) {
                        searchSuggestionDeal.getMainview().setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }

            @Override
            public void onUnauthorized() {

            }

            @Override
            public void onFail(Throwable error) {
                // A failure shows a toast and, for the text still in the field, hides the searching
                // notice.
                ToastUtil.showError(error);
                if (query.equals(searchTopEdt.getText().toString())) {
                    notfoundContainer.setVisibility(View.GONE);
                    searchSuggestContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
