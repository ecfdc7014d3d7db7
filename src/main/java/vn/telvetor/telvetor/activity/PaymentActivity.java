/*
 * Runs the payment for one order inside a WebView and turns the result into an activity result or
 * a hand-off to OrderSuccessActivity. onCreate checks the three intent extras, sets up the WebView
 * and loads the link. MyWebClient keeps every navigation in the same view and calls
 * processOrderState when a page with the marker finishes loading. processOrderState fetches the
 * order and shows a dialog that cannot be cancelled, and the user's choice there decides how the
 * activity closes. Back and the toolbar home button first step back through WebView history and
 * only ask before leaving when none is left.
 */
package vn.telvetor.telvetor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.exception.LoginFailException;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.SegmentHelper;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.Order;
import vn.telvetor.telvetor.model.v2.common.Parser;
import vn.telvetor.telvetor.model.v2.response.OrderHistoryResponse;

/**
 * Hosts the payment page for one order in a WebView. When a finished page URL contains
 * "telvetor-update-payment-done", the order status is fetched, and the result dialog decides how
 * this activity ends.
 */
public class PaymentActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these view fields through PaymentActivity_ViewBinding, so
     * they stay null until after setContentView.
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Both values come from intent extras, and a null or empty one ends the activity before any
     * view is set up; orderId is later used to fetch the order and to find it in the order
     * history.
     */
    private String link, orderId;

    private String mLastUrl;

    /**
     * Read from the serializable "deal" extra and passed to the success tracking call.
     */
    private Deal deal;

    private List<String> previous = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each failed check shows an error toast, then finishes and returns before setContentView,
        // so the WebView is never created or loaded.
        link = getIntent().getStringExtra("link");
        if (link == null || link.length() == 0) {
            ToastUtil.showError();
            finish();
            return;
        }
        orderId = getIntent().getStringExtra("orderId");
        if (orderId == null || orderId.length() == 0) {
            ToastUtil.showError();
            finish();
            return;
        }

        deal = (Deal)getIntent().getSerializableExtra("deal");
        if (deal == null) {
            ToastUtil.showError();
            finish();
            return;
        }

        // The layout must be set before ButterKnife.bind, because binding looks up required views
        // by id in it.
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(R.string.thanh_toan);
        setStatusbarColor(R.color.app_green_dark);


        // JavaScript is on and file access is off, and pages are never served from cache. Wide
        // viewport plus overview mode fits the page to the screen width, and pinch zoom works with
        // the on-screen zoom buttons hidden.
        WebSettings settings = webview.getSettings();
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        webview.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The bar appears on the first report below 100 and hides at exactly 100; for
                // example, 30 shows it at 30, and 100 sets 100 and then hides it.
                if(progress < 100 && progressBar.getVisibility() == View.GONE){
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(progress);
                if(progress == 100){
                    progressBar.setVisibility(View.GONE);
                }
            }
        });;
        webview.setWebViewClient(new MyWebClient());
        String url = "" + link;
        webview.loadUrl(url);
    }

    // check status
    private void processOrderState() {
        // onStart shows the loading dialog, and each of onSuccess, onUnauthorized and onFail hides
        // it again.
        APIDataMethod.getOrderDetail(orderId, TelveTorApplication.getUserToken(), new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(Object object) {
                try {
                    hideLoadingDialog();
                    final Order order = (Order) object;
                    // Status codes are compared as exact strings. "done" leads to the success
                    // dialog. "error" is tracked as a failure and any other code as a
                    // cancellation, but both of those show the same error dialog.
                    if (order.getOrderStatus().getCode().equals("done")) {
                        SegmentHelper.trackOrderSuccess(order, deal);
                        // Because the dialog cannot be cancelled, the user must pick a button: the
                        // positive one calls onPaymentSuccessAction(0) and the negative one calls
                        // onPaymentSuccessAction(1).
                        MaterialDialog.Builder dialog = new MaterialDialog.Builder(PaymentActivity.this)
                                .title(R.string.gdtt)
                                .content(order.getOrderStatus().getDescription())
                                .cancelable(false)
                                .positiveText(getString(R.string.xem_m_voucher))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                       @Override
                                       public void onClick(MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction dialogAction) {
                                           materialDialog.dismiss();
                                           onPaymentSuccessAction(0);
                                       }
                                   }
                                ).negativeText(getString(R.string.dong))
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                      @Override
                                      public void onClick(MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction dialogAction) {
                                          materialDialog.dismiss();
                                          onPaymentSuccessAction(1);
                                      }
                                  }
                                );
                        dialog.show();
                    } else {
                        if (order.getOrderStatus().getCode().equals("error")) {
                            SegmentHelper.trackOrderFailure(order.get_id());
                        } else {
                            SegmentHelper.trackOrderCanceled(order.get_id());
                        }
                        // Closing this dialog always leads to onPaymentErrorAction, whatever the
                        // non-done code was.
                        MaterialDialog.Builder dialog = new MaterialDialog.Builder(PaymentActivity.this)
                                .title(getString(R.string.loi))
                                .content(order.getOrderStatus().getDescription())
                                .cancelable(false)
                                .positiveText(getString(R.string.dong))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                       @Override
                                       public void onClick(MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction dialogAction) {
                                           materialDialog.dismiss();
                                           onPaymentErrorAction();
                                       }
                                   }
                                );
                        dialog.show();
                    }
                } catch (Exception e) {
                    // Any exception raised while handling the response only shows a toast, and the
                    // activity stays on the payment page.
                    ToastUtil.showError(e);
                }
            }

            @Override
            public void onUnauthorized() {
                hideLoadingDialog();
                // The activity stays open here and only a login error toast is shown.
                ToastUtil.showError(new LoginFailException(getString(R.string.ban_can_dang_nhap)));
            }

            @Override
            public void onFail(Throwable throwable) {
                hideLoadingDialog();
                ToastUtil.showError(throwable);
            }
        });
    }

    /**
     * Hands RESULT_CANCELED back to the caller and closes the payment screen.
     */
    void onPaymentErrorAction() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * 0 opens the success screen after loading the order history, 1 returns RESULT_OK to the
     * caller, and any other value does nothing.
     */
    void onPaymentSuccessAction(int selected) {
        switch (selected) {
            case 0:
                // The history response holds separate lists of orders, vouchers and deals, so the
                // objects for this order are found there by id.
                APIDataMethod.getUserOrderHistory(TelveTorApplication.getUserToken(), new APIDataMethod.IDataGetter() {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object object) {
                        vn.telvetor.telvetor.model.v2.response.OrderHistoryResponse response = (OrderHistoryResponse)object;
                        hideLoadingDialog();
                        Order order = Parser.findOrder(response.orders, orderId);
                        List vouchers = new ArrayList<>();
                        // Each voucher id is looked up in the response's voucher list, and the
                        // results are added in the order of the ids, exactly as the lookup returns
                        // them.
                        for (String voucherId: order.getVouchers()) {
                            vouchers.add(Parser.findVoucher(response.vouchers, voucherId));
                        }

                        Deal deal = Parser.findDeal(response.deals, order.deal);
                        Intent data = new Intent();
                        com.google.gson.Gson gson = new com.google.gson.Gson();

                        Intent intent = new Intent(PaymentActivity.this, OrderSuccessActivity.class);
                        // With NO_HISTORY, OrderSuccessActivity does not stay in the back stack
                        // once the user leaves it.
                        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                        // The order, deal and vouchers travel as Gson JSON strings, so the
                        // receiving screen must parse them back into the same types.
                        intent.putExtra("order", gson.toJson(order));
                        intent.putExtra("deal", gson.toJson(deal));
                        intent.putExtra("vouchers", gson.toJson(vouchers));
                        startActivity(intent);
                        // No result is set on this path, so the caller receives the default
                        // RESULT_CANCELED.
                        finish();
                    }

                    @Override
                    public void onUnauthorized() {
                        // On unauthorized or failure only the loading dialog is hidden; the status
                        // dialog is already gone, so the user stays on the payment page.
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        LogUtil.e(throwable);
                        hideLoadingDialog();
                    }
                });
                break;
            case 1:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Routes all page loads into this WebView and starts the order-status check once the marker
     * page has finished.
     */
    private class MyWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every link inside this WebView instead
            // of passing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtil.d("WEBVIEW STARTED: " + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.d("WEBVIEW FINISHED: " + url);
            // The check runs on every finished page, so if a marker page finishes loading again,
            // the order status is fetched again.
            if (url.contains("telvetor-update-payment-done")) {
                processOrderState();
            }
        }


    }

    @Override
    public void onBackPressed() {
        LogUtil.d("onBackPressed");
        // check for webview history, if user can's go back then display confirm quit
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            // With no WebView history left, the positive button leaves through finishActivity, and
            // the negative button only closes the dialog.
            showDialog("Hủy giao dịch",
                    "Bạn muốn hủy giao dịch này chứ?",
                    "Hủy giao dịch",
                    "Đóng", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction dialogAction) {
                    materialDialog.dismiss();
                    finishActivity();
                }
            }, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction dialogAction) {
                    materialDialog.dismiss();
                }
            });
        }
    }

    /**
     * Calls the base back handling directly, because this class's own onBackPressed would show the
     * confirm dialog again; no result is set, so the caller gets RESULT_CANCELED.
     */
    public void finishActivity() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Mirrors onBackPressed for the toolbar's up button, and returns true so the event is
            // not handled again.
            case android.R.id.home:
                // check for webview history, if user can's go back then display confirm quit
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    showDialog("Hủy giao dịch",
                            "Bạn muốn hủy giao dịch này chứ?",
                            "Hủy giao dịch",
                            "Đóng", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction dialogAction) {
                            materialDialog.dismiss();
                            finishActivity();
                        }
                    }, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction dialogAction) {
                            materialDialog.dismiss();
                        }
                    });
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
