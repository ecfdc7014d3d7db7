/*
 * Shows the details of an order that has not been paid yet and lets the user continue its payment
 * or cancel it. onCreate parses the order and deal passed as JSON extras. setupContent then fills
 * the order fields and calls getDeal, which fetches the deal again by slug to fill the deal row.
 * The continue and cancel buttons each call the API with the order id and the user token. A
 * successful cancel, or a refused continue that the user then dismisses, ends the screen with
 * RESULT_OK so the caller reloads, while the back button replies RESULT_CANCELED.
 */
package vn.telvetor.telvetor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.exception.LoginFailException;
import vn.telvetor.telvetor.fragment.BankTransferInstructionFragment;
import vn.telvetor.telvetor.helper.DateTimeUlti;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.SegmentHelper;
import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.Order;
import vn.telvetor.telvetor.model.v2.response.DealResponse;
import vn.telvetor.telvetor.model.v2.response.OrderContinueResponse;

public class OrderNotPurchaseActivity extends BaseActivity {

    @BindView(R.id.total_worth)
    TextView totalWorth;
    @BindView(R.id.receiver_name)
    TextView receiverName;
    @BindView(R.id.receiver_email)
    TextView receiverEmail;
    @BindView(R.id.receiver_phone)
    TextView receiverPhone;
    @BindView(R.id.view_voucher_btn)
    LinearLayout viewVoucherBtn;
    @BindView(R.id.get_voucher_text)
    TextView viewVoucherText;
    @BindView(R.id.order_cancel_text)
    TextView orderCancelText;
    @BindView(R.id.notfound_icon)
    ImageView notfoundIcon;
    @BindView(R.id.notfound_text)
    TextView notfoundText;
    @BindView(R.id.notfound_subtext)
    TextView notfoundSubtext;
    @BindView(R.id.notfound_container)
    LinearLayout notfoundContainer;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.coupon_text)
    TextView couponText;
    @BindView(R.id.coupon_status)
    TextView couponStatus;
    @BindView(R.id.voucher_total_cost)
    TextView voucherTotalCost;
    @BindView(R.id.voucher_cost)
    TextView voucherCost;
    @BindView(R.id.deal_image)
    RoundedImageView dealImage;
    @BindView(R.id.deal_name)
    TextView dealName;
    @BindView(R.id.deal_price)
    TextView dealPrice;
    @BindView(R.id.deal_quantity)
    TextView dealQuantity;
    @BindView(R.id.deal_layout)
    RelativeLayout dealLayout;
    @BindView(R.id.order_number_text)
    TextView orderNumberText;
    @BindView(R.id.order_status_text)
    TextView orderStatusText;
    @BindView(R.id.title_date_text)
    TextView titleDateText;
    @BindView(R.id.backbtn)
    ImageView backbtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.scroller)
    ScrollView scroller;
    @BindView(R.id.deal_container)
    RelativeLayout dealContainer;

    /**
     * Its id is used for the cancel and continue requests, and its fields fill the order section
     * of the screen.
     */
    private Order order;
    /**
     * Only its slug and the object itself are used here: the slug for the fetch and the detail
     * screen, the object as an extra for PaymentActivity. The values shown in the deal row come
     * from the fetched deal instead.
     */
    private Deal deal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gson gson = new Gson();
        // Both extras are JSON strings written by OrderHistoryActivity. order, order.deal, deal and
        // a signed-in user are all required. If any is missing, the screen finishes before the
        // layout is set, so no view field is touched.
        order = gson.fromJson(getIntent().getStringExtra("order"), Order.class);
        deal = gson.fromJson(getIntent().getStringExtra("deal"), Deal.class);
        if (order == null || order.deal == null || deal == null || TelveTorApplication.getCurrentUser() == null) {
            ToastUtil.showError();
            finish();
        } else {
            setContentView(R.layout.activity_order_not_purchase);
            ButterKnife.bind(this);
            // The home arrow enabled here is handled by onOptionsItemSelected.
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(R.string.chitietdonhang);
            setStatusbarColor(R.color.app_green_dark);
            setupContent();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishes without calling setResult, so the caller gets Android's default
                // RESULT_CANCELED and does not reload.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setupContent() {
        try {
            // Called first, so the deal request starts even if a later line throws.
            getDeal();
            org.joda.time.DateTime dateTime = DateTimeUlti.stringToDatetime(order.getCreatedAt());
            // Joda's getAsString gives plain numbers, so a single-digit day or month shows without
            // a leading zero.
            titleDateText.setText(dateTime.dayOfMonth().getAsString() + "/" + dateTime.monthOfYear().getAsString() + "/" + dateTime.year().getAsString());
            orderNumberText.setText("#" + order.getCode());
            orderStatusText.setText(order.getOrderStatus().getDescription());
            totalWorth.setText(StringHelper.getFormattedPrice(order.getTotalWorth()) + "đ");
            textView2.setText(getString(R.string.thanh_toan_bang) + " " + order.getPaymentMethod());
            receiverName.setText(order.getDeliveredTo().getFullName());
            // Only the first email is shown, and an empty list gives an empty string. The phone on
            // the next line follows the same rule.
            receiverEmail.setText(order.getDeliveredTo().getEmail().size() > 0 ? order.getDeliveredTo().getEmail().get(0) : "");
            receiverPhone.setText(order.getDeliveredTo().getPhone().size() > 0 ? order.getDeliveredTo().getPhone().get(0) : "");
            //Coupon
            if (order.getCouponCode() != null && order.getCouponCode().length() > 0) {
                couponText.setText("(" + order.getCouponCode() + ")");
                couponText.setVisibility(View.VISIBLE);
                // The discount gets a leading minus but no currency suffix, unlike the totals.
                couponStatus.setText("-" + StringHelper.getFormattedPrice(order.getDiscountValue()));
                couponStatus.setTypeface(couponStatus.getTypeface(), Typeface.BOLD);
                couponStatus.setTextColor(getResources().getColor(R.color.app_green));
            } else {
                // With no coupon, the code label is hidden and the status shows the khong_ap_dung
                // string in normal weight and black.
                couponText.setVisibility(View.GONE);
                couponStatus.setText(getString(R.string.khong_ap_dung));
                couponStatus.setTypeface(couponStatus.getTypeface(), Typeface.NORMAL);
                couponStatus.setTextColor(getResources().getColor(R.color.app_black));
            }
            // Filled from the same total worth as totalWorth.
            voucherTotalCost.setText(StringHelper.getFormattedPrice(order.getTotalWorth()) + "đ");
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * The loading dialog shown in onStart is hidden by every outcome callback.
     */
    private void getDeal() {
        APIDataMethod.getDeal(deal.getSlug(), new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(Object data) {
                try {
                    Deal dealTmp = ((DealResponse) data).deal;
                    // The image is set only when the deal has at least one photo. Otherwise the
                    // view keeps whatever the layout gives it.
                    if (dealTmp.getPhotos().size() > 0) {
                        ImageUtil.setSquareImage(dealImage, dealTmp.getPhotos().get(0).getMediaId(), 60, R.drawable.deal_default, R.drawable.deal_default);
                    }
                    dealName.setText(dealTmp.getName());
                    // intValue drops any fraction before formatting, and the currency suffix is
                    // appended afterwards.
                    dealPrice.setText(StringHelper.getFormattedPrice(dealTmp.getPrice().intValue()) + "đ");
                    dealQuantity.setText(order.getQuantity() + " " + getString(R.string.don_hang));
                    // The line cost is the truncated price times the order quantity, for example a
                    // price of 150000 with quantity 2 gives 300000 followed by "đ".
                    voucherCost.setText(StringHelper.getFormattedPrice(dealTmp.getPrice().intValue() * order.getQuantity()) + "đ");
                    // The container is shown only after every field above was set without an
                    // exception.
                    dealContainer.setVisibility(View.VISIBLE);
                    hideLoadingDialog();
                } catch (Exception e) {
                    LogUtil.e(e);
                    // If parsing or filling fails, the tappable deal row is hidden.
                    dealLayout.setVisibility(View.GONE);
                    hideLoadingDialog();
                } finally {
                    hideLoadingDialog();
                }
            }

            @Override
            public void onUnauthorized() {
                hideLoadingDialog();
            }

            @Override
            public void onFail(Throwable e) {
                hideLoadingDialog();
                ToastUtil.showError(e);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // RESULT_CANCELED tells OrderHistoryActivity not to reload.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @OnClick({R.id.backbtn, R.id.deal_layout, R.id.view_voucher_btn, R.id.order_cancel_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backbtn:
                onBackPressed();
                break;
            case R.id.deal_layout:
                startActivity(new Intent(this, DealDetailActivityNew.class)
                        .putExtra("slug", deal.getSlug()));
                break;
            case R.id.view_voucher_btn:
                onPaymentContinue();
                break;
            case R.id.order_cancel_text:
                showCancelPaymentConfirmDialog();
                break;
        }
    }

    private void showCancelPaymentConfirmDialog() {
        // Positive and negative callbacks: the first dismisses and calls onCancelPayment, the
        // second only dismisses.
        showDialog(
                getString(R.string.xac_nhan),
                getString(R.string.bcccmhdh),
                getString(R.string.chac_chan),
                getString(R.string.de_sau_di),
                new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                        dialog.dismiss();
                        onCancelPayment();
                    }
                },
                new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                        dialog.dismiss();
                    }
                }
        );
    }

    private void onCancelPayment() {
        // The tracking call runs before the request, so it is sent whether or not the cancel
        // succeeds.
        SegmentHelper.trackOrderCanceled(order.get_id());
        APIDataMethod.cancelPayment(order.get_id(), TelveTorApplication.getUserToken(), new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(Object data) {
                hideLoadingDialog();
                try {
                    // This local shadows the field and holds the order returned by the server.
                    Order order = (Order) data;
                    // Only a returned status code of exactly "cancel" counts as success. Anything
                    // else shows a generic error and keeps the screen open.
                    if (order.getOrderStatus().getCode().equals("cancel")) {
                        ToastUtil.show(getString(R.string.hdhtc));
                        // RESULT_OK makes OrderHistoryActivity fetch the history again.
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        ToastUtil.showError();
                    }
                } catch (Exception e) {
                    // A response that is not an Order, or that lacks a status, lands here.
                    ToastUtil.showError(e);
                }
            }

            @Override
            public void onUnauthorized() {
                hideLoadingDialog();
                ToastUtil.showError(new LoginFailException(getString(R.string.ban_can_dang_nhap)));
            }

            @Override
            public void onFail(Throwable e) {
                hideLoadingDialog();
                ToastUtil.showError(e);
            }
        });
    }

    private void onPaymentContinue() {
        APIDataMethod.continuePayment(order.get_id(), TelveTorApplication.getUserToken(), new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(Object data) {
                hideLoadingDialog();
                try {
                    OrderContinueResponse orderContinueResponse = (OrderContinueResponse) data;
                    // canPayment decides between the payment flow and the server's error message.
                    if (orderContinueResponse.canPayment) {
                        // This is an exact, case-sensitive compare. The instructions fragment gets
                        // the code and total worth from the returned order.
                        if (orderContinueResponse.order.getPaymentMethod().equals("BankTransfer")) {
                            BankTransferInstructionFragment.newInstance(orderContinueResponse.order.getCode(), orderContinueResponse.order.getTotalWorth())
                                    .show(getSupportFragmentManager(), "order");
                        } else {
                            // Every other method opens PaymentActivity with the payment link from
                            // the response and the order id from this screen's order.
                            Intent i = new Intent(OrderNotPurchaseActivity.this, PaymentActivity.class);
                            i.putExtra("link", orderContinueResponse.order.getPaymentLink());
                            i.putExtra("orderId", order.get_id());
                            i.putExtra("deal", deal);
                            startActivity(i);
                        }
                    } else {
                        // The dialog body is the message sent back by the server.
                        String msg = orderContinueResponse.msg;
                        new com.afollestad.materialdialogs.MaterialDialog.Builder(OrderNotPurchaseActivity.this)
                                .title(R.string.loi)
                                .content(msg)
                                .positiveText(R.string.dong)
                                .onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                                        dialog.dismiss();
                                        // Closing the error dialog also ends the screen with
                                        // RESULT_OK, so the history reloads.
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    }
                                }).show();
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                    ToastUtil.showError();
                } finally {
                    hideLoadingDialog();
                }
            }

            @Override
            public void onUnauthorized() {
                hideLoadingDialog();
                ToastUtil.showError(new LoginFailException(getString(R.string.ban_can_dang_nhap)));
            }

            @Override
            public void onFail(Throwable e) {
                hideLoadingDialog();
                ToastUtil.showError(e);
            }
        });
    }
}
