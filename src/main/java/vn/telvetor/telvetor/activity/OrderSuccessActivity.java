/*
 * Shows the details of a completed order. onCreate rebuilds the order, the deal and the voucher
 * list from JSON intent extras. If the order or the deal is absent, it closes with an error toast;
 * otherwise it inflates the layout, binds the views and fills them. Most fields come straight from
 * the order, while the deal's name, image and prices come from a separate request made in getDeal
 * and arrive through its callback. The deal and voucher list read in onCreate are shared with the
 * click handler, which opens the deal's detail screen or lists the voucher codes in a dialog.
 */
package vn.telvetor.telvetor.activity;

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

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.helper.DateTimeUlti;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.Order;
import vn.telvetor.telvetor.model.v2.Voucher;
import vn.telvetor.telvetor.model.v2.response.DealResponse;

public class OrderSuccessActivity extends BaseActivity {


    /**
     * The bound views are filled by ButterKnife.bind in onCreate and stay null until then,
     * including when onCreate finishes early.
     */
    @BindView(R.id.backbtn)
    ImageView backbtn;
    @BindView(R.id.notfound_icon)
    ImageView notfoundIcon;
    @BindView(R.id.notfound_text)
    TextView notfoundText;
    @BindView(R.id.notfound_subtext)
    TextView notfoundSubtext;
    @BindView(R.id.notfound_container)
    LinearLayout notfoundContainer;
    @BindView(R.id.order_number_text)
    TextView orderNumberText;
    @BindView(R.id.order_status_text)
    TextView orderStatusText;
    @BindView(R.id.total_worth)
    TextView totalWorth;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.receiver_name)
    TextView receiverName;
    @BindView(R.id.receiver_phone)
    TextView receiverPhone;
    @BindView(R.id.receiver_email)
    TextView receiverEmail;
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
    @BindView(R.id.view_voucher_text)
    TextView viewVoucherText;
    @BindView(R.id.view_voucher_btn)
    LinearLayout viewVoucherBtn;
    @BindView(R.id.voucher_cost)
    TextView voucherCost;
    @BindView(R.id.coupon_text)
    TextView couponText;
    @BindView(R.id.coupon_status)
    TextView couponStatus;
    @BindView(R.id.voucher_total_cost)
    TextView voucherTotalCost;
    @BindView(R.id.scroller)
    ScrollView scroller;
    @BindView(R.id.deal_container)
    RelativeLayout dealContainer;
    @BindView(R.id.title_date_text)
    TextView titleDateText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * These three fields are set from intent extras in onCreate; the initial empty list is
     * replaced by whatever Gson parses, which may be null.
     */
    private Order order;
    private Deal deal;
    private List<Voucher> voucherList = new ArrayList<>();

    @OnClick({R.id.backbtn, R.id.notfound_container, R.id.deal_layout, R.id.view_voucher_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backbtn:
                onBackPressed();
                break;
            case R.id.deal_layout:
                // Uses the slug of the deal read from the intent; the deal fetched in getDeal is a
                // separate local object and never replaces this field.
                startActivity(new Intent(this, DealDetailActivityNew.class).putExtra("slug", deal.getSlug()));
                break;
            case R.id.view_voucher_btn:
                /*Show tat ca cac ma voucher*/
                showVouchersList(voucherList);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gson gson = new Gson();
        // Gson returns null for a missing extra, which the check below catches for the order and
        // the deal.
        order = gson.fromJson(getIntent().getStringExtra("order"), Order.class);
        deal = gson.fromJson(getIntent().getStringExtra("deal"), Deal.class);
        // A TypeToken subclass carries the List<Voucher> element type, which a plain class literal
        // cannot; a missing extra leaves voucherList null, a case that showVouchersList handles.
        voucherList = gson.fromJson(getIntent().getStringExtra("vouchers"), new com.google.gson.reflect.TypeToken<List<Voucher>>() {
        }.getType());
        // Returning before setContentView keeps setupContent from running when no views are bound.
        if (order == null || order.deal == null || deal == null) {
            ToastUtil.showError();
            finish();
            return;
        }
        setContentView(R.layout.activity_order_success);
        ButterKnife.bind(this);
        // The toolbar must be installed first, since the getSupportActionBar calls below return
        // the bar set here.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(R.string.chitietdonhang);
        setStatusbarColor(R.color.app_green_dark);
        // Runs only after binding, since it writes to the bound views.
        setupContent();
    }

    /**
     * The home item is the up arrow enabled in onCreate; it closes the screen with finish rather
     * than through onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Starts the deal request, then fills the order fields. Any exception, for example from a
     * missing delivery contact, is logged and skips the remaining assignments, so those views keep
     * their layout values.
     */
    private void setupContent() {
        try {
            getDeal();
            org.joda.time.DateTime createdAt = DateTimeUlti.stringToDatetime(order.getCreatedAt());
            // Joda's getAsString gives unpadded numbers, so the fifth day of the third month shows
            // as 5/3/ followed by the year.
            titleDateText.setText(createdAt.dayOfMonth().getAsString() + "/" + createdAt.monthOfYear().getAsString() + "/" + createdAt.year().getAsString());
            orderNumberText.setText("#" + order.getCode());
            orderStatusText.setText(order.getOrderStatus().getDescription());
            orderStatusText.setTextColor(getResources().getColor(R.color.app_green));
            totalWorth.setText(StringHelper.getFormattedPrice(order.getTotalWorth()) + "đ");
            textView2.setText(getString(R.string.thanh_toan_bang) + " " + order.getPaymentMethod());
            receiverName.setText(order.getDeliveredTo().getFullName());
            // Only the first email and the first phone are shown; an empty list shows blank text.
            receiverEmail.setText(order.getDeliveredTo().getEmail().size() > 0? order.getDeliveredTo().getEmail().get(0) : "");
            receiverPhone.setText(order.getDeliveredTo().getPhone().size() > 0? order.getDeliveredTo().getPhone().get(0) : "");
            // The count comes from the order's vouchers, while the dialog behind this button lists
            // the voucherList read from the intent.
            viewVoucherText.setText(getString(R.string.xem_m_voucher)+"("+order.getVouchers().size()+")");
            // A coupon counts only when its code is non-null and non-empty. Both branches set the
            // text, style and color, so neither state keeps values from the other.
            if (order.getCouponCode() != null && order.getCouponCode().length() > 0) {
                couponText.setText("(" + order.getCouponCode() + ")");
                couponText.setVisibility(View.VISIBLE);
                couponStatus.setText("-" + StringHelper.getFormattedPrice(order.getDiscountValue()));
                couponStatus.setTypeface(couponStatus.getTypeface(), Typeface.BOLD);
                couponStatus.setTextColor(getResources().getColor(R.color.app_green));
            } else {
                couponText.setVisibility(View.GONE);
                couponStatus.setText(getString(R.string.khong_ap_dung));
                couponStatus.setTypeface(couponStatus.getTypeface(), Typeface.NORMAL);
                couponStatus.setTextColor(getResources().getColor(R.color.app_black));
            }
            // The voucher total shows the same order total as totalWorth.
            voucherTotalCost.setText(StringHelper.getFormattedPrice(order.getTotalWorth())+"đ");
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Fetches the deal by slug to fill the deal card; the loading dialog opened in onStart is
     * closed on both success and failure.
     */
    private void getDeal() {
        APIDataMethod.getDeal(deal.getSlug(), new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(Object callback) {
                try {
                    // This local deal shadows the field, so the fetched data is used only for
                    // display here.
                    Deal deal = ((DealResponse) callback).deal;
                    if (deal.getPhotos().size() > 0) {
                        // Without photos, the image view keeps whatever the layout gives it.
                        ImageUtil.setSquareImage(dealImage, deal.getPhotos().get(0).getMediaId(), 60, R.drawable.deal_default, R.drawable.deal_default);
                    }
                    dealName.setText(deal.getName());
                    dealPrice.setText(StringHelper.getFormattedPrice(deal.getPrice().intValue()) + "đ");
                    dealQuantity.setText(order.getVouchers().size() + " " +
                            getString(R.string.don_hang));
                    // The cost is the unit price times the voucher count: a price of 150000 with 3
                    // vouchers shows 450000, formatted and followed by đ.
                    voucherCost.setText(StringHelper.getFormattedPrice(deal.getPrice().intValue()*order.getVouchers().size())+"đ");
                    // The deal container is revealed only after every field above is set.
                    dealContainer.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    LogUtil.e(e);
                    // If any step above throws, the whole deal card is hidden instead.
                    dealLayout.setVisibility(View.GONE);
                } finally {
                    // The finally block closes the loading dialog even when filling the views
                    // throws.
                    hideLoadingDialog();
                }
            }

            @Override
            public void onUnauthorized() {
            }

            @Override
            public void onFail(Throwable error) {
                // On failure the deal card is left untouched and the error is shown as a toast.
                hideLoadingDialog();
                ToastUtil.showError(error);

            }
        });
    }

    /**
     * A null list, which follows from a missing vouchers extra, shows an error toast, and an empty
     * list shows an informational message. Otherwise the codes appear in a dialog whose title ends
     * with their count, for example (3) for three vouchers.
     */
    private void showVouchersList(List<Voucher> vouchers) {
        try {
            if (vouchers == null) {
                ToastUtil.showError();
                return;
            } else if (vouchers.size() == 0) {
                ToastUtil.show(getString(R.string.kttmvcn));
                return;
            }
            List<String> voucherCodes = new ArrayList<>();
            for (Voucher voucher : vouchers) {
                // Codes are taken in list order, and duplicates are kept.
                voucherCodes.add(voucher.getCode());
            }
            new com.afollestad.materialdialogs.MaterialDialog.Builder(this).title("Mã vouchers (" + voucherCodes.size() + ")")
                    .items(voucherCodes)
                    .positiveText(getString(R.string.dong))
                    .onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                            // The close button only dismisses the dialog.
                            dialog.dismiss();
                        }
                    })
                    .show();
        } catch (Exception e) {
            // Failures while building the dialog are logged and reported with a generic error
            // toast.
            LogUtil.e(e);
            ToastUtil.showError();
        }
    }
}
