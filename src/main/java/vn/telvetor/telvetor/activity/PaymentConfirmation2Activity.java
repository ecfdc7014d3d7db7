/*
 * Runs the purchase of one deal as three panes in a single activity, switched by showStep: order
 * details, payment method, and a bank-transfer result. The deal and its price data come in the
 * launching Intent. Quantity, coupon and the selected tab live in fields that getAmount and
 * getTotal read for every total shown. The bottom button advances the step; in step 2, buy creates
 * the order, applyCoupon re-applies an accepted coupon to that order, and onOrderCreated either
 * hands off to PaymentActivity or fills the result pane. A coupon is checked first with no order,
 * so the total can show the discount, then again against the created order.
 */
package vn.telvetor.telvetor.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.exception.LoginFailException;
import vn.telvetor.telvetor.fragment.BankTransferInstructionFragment;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.SegmentHelper;
import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.model.v2.CouponCheckResponse;
import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.response.LoginResponse;
import vn.telvetor.telvetor.model.v2.response.PaymentLinkResponse;

/**
 * Buying a deal, in three panes. The first takes the quantity, an optional coupon and the buyer's
 * name, phone and email; the second the payment method. Buying creates the order. An online method
 * then opens its payment page in PaymentActivity; a bank transfer shows the third pane with the
 * order code, the amount and the transfer instructions.
 */
public class PaymentConfirmation2Activity extends BaseActivity {

    /**
     * The payment method sent for each tab, in tab order: card (ATM), Visa, bank transfer.
     */
    private static final int[] PAYMENT_METHODS = {1, 2, 3};
    /**
     * Index of the bank-transfer tab, whose PAYMENT_METHODS entry is 3. onOrderCreated shows the
     * result pane for this tab even when the order carries a redirect URL.
     */
    private static final int BANK_TRANSFER_TAB = 2;

    @BindView(R.id.backbtn)
    ImageView backbtn;
    @BindView(R.id.toptext)
    TextView toptext;
    @BindView(R.id.bottom_text)
    TextView bottomText;
    @BindView(R.id.toptap)
    RelativeLayout toptap;
    @BindView(R.id.deal_image)
    RoundedImageView dealImageView;
    @BindView(R.id.deal_name)
    TextView dealNameTxt;
    @BindView(R.id.deal_price)
    TextView dealPriceTxt;
    @BindView(R.id.deal_original_price)
    TextView dealOriginalPrice;
    @BindView(R.id.deal_quantity_minus_btn)
    ImageView dealQuantityMinusBtn;
    @BindView(R.id.deal_quantity_text)
    TextView dealQuantityText;
    @BindView(R.id.deal_quantity_add_btn)
    ImageView dealQuantityAddBtn;
    @BindView(R.id.coupon_add_layout)
    LinearLayout couponAddLayout;
    @BindView(R.id.coupon_edittext)
    EditText couponEdittext;
    @BindView(R.id.coupon_discount_value)
    TextView couponDiscountValue;
    @BindView(R.id.coupon_discount_content)
    TextView couponDiscountContent;
    @BindView(R.id.coupon_change_btn)
    TextView couponChangeBtn;
    @BindView(R.id.coupon_content_layout)
    RelativeLayout couponContentLayout;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.scrollview1)
    ScrollView scrollview1;
    @BindView(R.id.scrollview2)
    ScrollView scrollview2;
    @BindView(R.id.bottom_totalmoney_text)
    TextView bottomTotalmoneyText;
    @BindView(R.id.bottom_buybtn)
    LinearLayout bottomBuybtn;
    @BindView(R.id.bottomtab)
    LinearLayout bottomtab;
    @BindView(R.id.coupon_enter_btn)
    TextView couponEnterBtn;
    @BindView(R.id.coupon_edit_layout)
    LinearLayout couponEditLayout;
    @BindView(R.id.payment3_code)
    TextView payment3Code;
    @BindView(R.id.payment3_mess)
    TextView payment3Mess;
    @BindView(R.id.payment3_price)
    TextView payment3Price;
    @BindView(R.id.payment3_result_scrollview)
    ScrollView payment3ResultScrollview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.taboverlay_bank1)
    View taboverlayBank1;
    @BindView(R.id.tab_bank1)
    RelativeLayout tabBank1;
    @BindView(R.id.taboverlay_bank2)
    View taboverlayBank2;
    @BindView(R.id.tab_bank2)
    RelativeLayout tabBank2;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.taboverlay_bank3)
    View taboverlayBank3;
    @BindView(R.id.tab_bank3)
    RelativeLayout tabBank3;
    @BindView(R.id.bottom_bank1)
    View bottomBank1;
    @BindView(R.id.bottom_bank2)
    View bottomBank2;
    @BindView(R.id.bottom_bank3)
    View bottomBank3;
    @BindView(R.id.tabcontent_1)
    LinearLayout tabcontent1;
    @BindView(R.id.tabcontent_2)
    LinearLayout tabcontent2;
    @BindView(R.id.tabcontent_3)
    LinearLayout tabcontent3;
    /**
     * These arrays are in the same tab order as PAYMENT_METHODS, so index i of each belongs to tab
     * i. selectTab loops over them together and needs their lengths to match.
     */
    @BindViews({R.id.taboverlay_bank1, R.id.taboverlay_bank2, R.id.taboverlay_bank3})
    View[] taboverlayBanks;
    @BindViews({R.id.tab_bank1, R.id.tab_bank2, R.id.tab_bank3})
    RelativeLayout[] tabBanks;
    @BindViews({R.id.bottom_bank1, R.id.bottom_bank2, R.id.bottom_bank3})
    View[] bottomBank;
    @BindViews({R.id.tabcontent_1, R.id.tabcontent_2, R.id.tabcontent_3})
    LinearLayout[] tabcontent;

    /**
     * The Serializable Deal from the Intent; buy sends its slug and onOrderCreated passes it on to
     * PaymentActivity.
     */
    private Deal deal;
    private String dealId;
    /**
     * Unit price from the Intent extra dealPrice. It is 0 when the extra is absent, which makes
     * every total 0.
     */
    private int dealPrice;
    /**
     * Never below 1, because the minus button stops at 1.
     */
    private int quantity = 1;
    /**
     * The coupon code accepted by the last check, or null, and the discount it gives.
     */
    private String couponCode;
    /**
     * 0 when no coupon is applied. It is subtracted once from the whole amount, not per unit.
     */
    private int discountValue;
    /**
     * Index into PAYMENT_METHODS and the tab arrays; it starts at 0, the card tab.
     */
    private int selectedTab = 0;
    /**
     * 1: order details, 2: payment method, 3: result of a bank-transfer order.
     */
    private int step = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The deal, its id and a signed-in user are required; DealDetailActivityNew's buy button
        // checks the user and sends both.
        deal = (Deal) getIntent().getSerializableExtra("deal");
        dealId = getIntent().getStringExtra("dealId");
        LoginResponse user = TelveTorApplication.getCurrentUser();
        // The activity finishes before setContentView and ButterKnife.bind, so no views are bound
        // yet. The return keeps the rest of onCreate from touching those unbound views.
        if (deal == null || dealId == null || user == null) {
            ToastUtil.showError();
            finish();
            return;
        }
        dealPrice = getIntent().getIntExtra("dealPrice", 0);

        setContentView(R.layout.activity_payment_confirmation2);
        ButterKnife.bind(this);
        setStatusbarColor(R.color.app_green_dark);

        dealNameTxt.setText(getIntent().getStringExtra("dealName"));
        // Prices are formatted by StringHelper and end with the đ sign; the original price is
        // struck through below.
        dealPriceTxt.setText(StringHelper.getFormattedPrice(dealPrice) + "đ");
        dealOriginalPrice.setText(StringHelper.getFormattedPrice(getIntent().getIntExtra("dealOriginalPrice", 0)) + "đ");
        dealOriginalPrice.setPaintFlags(dealOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        String dealImage = getIntent().getStringExtra("dealImage");
        // Without an image extra the view keeps its layout default; with one, a failed load shows
        // deal_default.
        if (dealImage != null) {
            Picasso.with(this).load(dealImage).placeholder(R.drawable.deal_default)
                    .error(R.drawable.deal_default).into(dealImageView);
        }

        // The buyer fields start from the signed-in user's profile.
        if (user.user != null) {
            edtName.setText(user.user.getDisplayName());
            edtPhone.setText(user.user.getPhoneNumber());
            edtEmail.setText(user.user.getEmail());
        }

        // Both coupon panes start hidden, leaving couponAddLayout as the way in. selectTab(0)
        // makes the card method the default. updateTotal runs last so the labels show quantity 1
        // and the unit price.
        couponEditLayout.setVisibility(View.GONE);
        couponContentLayout.setVisibility(View.GONE);
        selectTab(0);
        showStep(1);
        updateTotal();
    }

    @OnClick({R.id.backbtn, R.id.deal_quantity_minus_btn, R.id.deal_quantity_add_btn, R.id.coupon_add_layout,
            R.id.coupon_change_btn, R.id.bottom_buybtn, R.id.coupon_enter_btn, R.id.tab_bank1, R.id.tab_bank2,
            R.id.tab_bank3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backbtn:
                onBackPressed();
                break;
            case R.id.deal_quantity_minus_btn:
                // Quantity never drops below 1, so the amount is always at least one unit price.
                if (quantity > 1) {
                    quantity--;
                    onQuantityChanged();
                }
                break;
            case R.id.deal_quantity_add_btn:
                // Raising the quantity re-checks an applied coupon through onQuantityChanged.
                quantity++;
                onQuantityChanged();
                break;
            case R.id.coupon_add_layout:
                // Swaps the add link for the code field; this class never shows the add link
                // again.
                couponAddLayout.setVisibility(View.GONE);
                couponEditLayout.setVisibility(View.VISIBLE);
                couponEdittext.requestFocus();
                break;
            case R.id.coupon_enter_btn: {
                // A blank or all-space code is ignored and no request is made.
                String code = couponEdittext.getText().toString().trim();
                if (code.length() > 0)
                    checkCoupon(code);
                break;
            }
            case R.id.coupon_change_btn:
                // removeCoupon clears the code and discount first, so the total goes back to the
                // full amount before a new code is entered.
                removeCoupon();
                couponEditLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tab_bank1:
                selectTab(0);
                break;
            case R.id.tab_bank2:
                selectTab(1);
                break;
            case R.id.tab_bank3:
                selectTab(2);
                break;
            case R.id.bottom_buybtn:
                // One button serves all steps. Step 1 moves on only when the buyer fields pass,
                // step 2 places the order, and step 3 closes the activity.
                if (step == 1) {
                    if (isBuyerValid())
                        showStep(2);
                } else if (step == 2) {
                    buy();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps from the payment method to the details. From the details or the result pane
        // it closes the activity, so step 3 cannot go back to the payment tabs.
        if (step == 2) {
            showStep(1);
        } else {
            finish();
        }
    }

    private void showStep(int step) {
        // Exactly one of the three scroll panes is visible for steps 1 to 3. The labels fall to
        // the result text for any step other than 1 or 2.
        this.step = step;
        scrollview1.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        scrollview2.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        payment3ResultScrollview.setVisibility(step == 3 ? View.VISIBLE : View.GONE);
        switch (step) {
            case 1:
                toptext.setText(R.string.lbl_step1);
                bottomText.setText(R.string.lbl_confirm);
                break;
            case 2:
                toptext.setText(R.string.lbl_pay_method);
                bottomText.setText(R.string.thanh_toan);
                break;
            default:
                toptext.setText(R.string.lbl_order_done);
                bottomText.setText(R.string.lbl_close);
                break;
        }
    }

    /**
     * The chosen tab shows its content and underline; the others are dimmed by their overlays.
     */
    private void selectTab(int index) {
        // Stored so buy sends PAYMENT_METHODS[selectedTab]. For example, tapping tab_bank2 gives
        // index 1 and method 2, Visa.
        selectedTab = index;
        for (int i = 0; i < tabBanks.length; i++) {
            taboverlayBanks[i].setVisibility(i == index ? View.GONE : View.VISIBLE);
            // The underline uses INVISIBLE rather than GONE, so unselected tabs keep their height.
            bottomBank[i].setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
            tabcontent[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }

    private int getAmount() {
        // Price for the whole quantity before any coupon, e.g. 150000 × 3 = 450000. This is the
        // amount sent with each coupon check.
        return dealPrice * quantity;
    }

    private int getTotal() {
        // The discount is capped at the amount, so the total never goes negative: an amount of
        // 100000 with a 120000 discount gives 0.
        return Math.max(getAmount() - discountValue, 0);
    }

    private void updateTotal() {
        // Refreshes both the quantity label and the total; call it after any change to quantity or
        // discountValue.
        dealQuantityText.setText(String.valueOf(quantity));
        bottomTotalmoneyText.setText(StringHelper.getFormattedPrice(getTotal()) + "đ");
    }

    /**
     * A coupon's discount may depend on the amount, so an applied coupon is checked again.
     */
    private void onQuantityChanged() {
        // The total updates at once with the old discount, then again when the re-check replies. A
        // refusal at that point removes the coupon.
        updateTotal();
        if (couponCode != null)
            checkCoupon(couponCode);
    }

    private void removeCoupon() {
        couponCode = null;
        discountValue = 0;
        couponContentLayout.setVisibility(View.GONE);
        updateTotal();
    }

    private boolean isBuyerValid() {
        // Fields are checked in the order name, phone, email. The first failure gets the error and
        // the focus and stops the check, so only one error shows at a time. A name needs at least
        // 3 characters after trimming.
        if (edtName.getText().toString().trim().length() < 3) {
            edtName.setError(getString(R.string.ten_phai_co_3_ky_tu));
            edtName.requestFocus();
            return false;
        }
        // The phone only has to be non-blank; its format is not checked.
        if (edtPhone.getText().toString().trim().length() == 0) {
            edtPhone.setError("Vui lòng nhập số điện thoại");
            edtPhone.requestFocus();
            return false;
        }
        // Matched against Android's Patterns.EMAIL_ADDRESS, so an empty email fails here.
        if (!Patterns.EMAIL_ADDRESS.matcher(edtEmail.getText().toString().trim()).matches()) {
            edtEmail.setError(getString(R.string.email_khong_hop_le));
            edtEmail.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Checks a coupon against this deal and amount before any order exists. An accepted coupon
     * shows its discount and lowers the total; a refused one is removed.
     */
    private void checkCoupon(final String code) {
        // Tracks the check, with the code and the current amount, before the request is sent and
        // whatever its outcome.
        SegmentHelper.trackCouponCodeChecked(code, getAmount());
        // The empty string in the order position marks a check made before any order exists.
        // applyCoupon repeats the same call with the new order's id in that position.
        APIDataMethod.checkCoupon(TelveTorApplication.getUserToken(), 0, code, getAmount(), "", "deal", dealId,
                "VND", edtEmail.getText().toString().trim(), new APIDataMethod.IDataGetter() {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        hideLoadingDialog();
                        try {
                            CouponCheckResponse response = (CouponCheckResponse) data;
                            // On success the server's discount replaces any earlier one. The code
                            // is stored only now, so onQuantityChanged re-checks only accepted
                            // codes.
                            if (response.checkSuccess) {
                                couponCode = code;
                                discountValue = response.dealCoupon.getDiscountValue();
                                couponDiscountValue.setText("-" + StringHelper.getFormattedPrice(discountValue) + "đ");
                                couponDiscountContent.setText(code);
                                couponContentLayout.setVisibility(View.VISIBLE);
                                couponEditLayout.setVisibility(View.GONE);
                                updateTotal();
                            } else {
                                // A refused code also clears a coupon accepted earlier, since
                                // removeCoupon resets couponCode and discountValue.
                                removeCoupon();
                                couponEditLayout.setVisibility(View.VISIBLE);
                                showErrorDialog("Mã giảm giá không hợp lệ hoặc không áp dụng được cho đơn hàng này.");
                            }
                        } catch (Exception e) {
                            // Any exception while reading the reply is logged and shown as a
                            // generic error toast.
                            LogUtil.e(e);
                            ToastUtil.showError();
                        }
                    }

                    @Override
                    public void onUnauthorized() {
                        hideLoadingDialog();
                        // The code and discount stay as they were when the user is not signed in.
                        ToastUtil.showError(new LoginFailException(getString(R.string.ban_can_dang_nhap)));
                    }

                    @Override
                    public void onFail(Throwable e) {
                        hideLoadingDialog();
                        ToastUtil.showError(e);
                    }
                });
    }

    /**
     * Creates the order with the chosen payment method and the buyer's details.
     */
    private void buy() {
        // The email is read once and passed to applyCoupon, so both requests send the same
        // address.
        final String email = edtEmail.getText().toString().trim();
        // The tab chosen in step 2 decides the method through PAYMENT_METHODS[selectedTab].
        // StringHelper builds the four back links from the names success, cancel, error and
        // failure.
        APIDataMethod.getPaymentLink(TelveTorApplication.getUserToken(), PAYMENT_METHODS[selectedTab], dealId,
                deal.getSlug(), String.valueOf(quantity), StringHelper.getPaymentBackLink("success"),
                StringHelper.getPaymentBackLink("cancel"), StringHelper.getPaymentBackLink("error"),
                StringHelper.getPaymentBackLink("failure"), email, edtName.getText().toString().trim(),
                edtPhone.getText().toString().trim(), "", "", new APIDataMethod.IDataGetter() {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        hideLoadingDialog();
                        try {
                            PaymentLinkResponse response = (PaymentLinkResponse) data;
                            // A reply with only a message means no order was made.
                            if (response.get_id() == null) {
                                showErrorDialog(response.getMsg() != null ? response.getMsg() : getString(R.string.dacoloixayra));
                            } else if (couponCode != null) {
                                applyCoupon(response, email);
                            } else {
                                onOrderCreated(response);
                            }
                        } catch (Exception e) {
                            LogUtil.e(e);
                            ToastUtil.showError();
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

    /**
     * Applies the accepted coupon to the new order, which lowers the order's total, then carries
     * on to payment either way.
     */
    private void applyCoupon(final PaymentLinkResponse order, String email) {
        // Same request as checkCoupon, but with the new order's id, so the discount is tied to
        // that order. The amount is read again from getAmount at this moment.
        APIDataMethod.checkCoupon(TelveTorApplication.getUserToken(), 0, couponCode, getAmount(), order.get_id(),
                "deal", dealId, "VND", email, new APIDataMethod.IDataGetter() {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        hideLoadingDialog();
                        CouponCheckResponse response = (CouponCheckResponse) data;
                        // The discount from this second check replaces the first, since it may
                        // differ from what step 1 showed.
                        if (response.checkSuccess) {
                            discountValue = response.dealCoupon.getDiscountValue();
                        } else {
                            removeCoupon();
                        }
                        // updateTotal runs before onOrderCreated so that getTotal there, used for
                        // tracking and the result pane, includes the final discount.
                        updateTotal();
                        onOrderCreated(order);
                    }

                    @Override
                    public void onUnauthorized() {
                        // Unlike onFail, an unauthorized reply does not go on to onOrderCreated,
                        // so the screen stays on step 2.
                        hideLoadingDialog();
                        ToastUtil.showError(new LoginFailException(getString(R.string.ban_can_dang_nhap)));
                    }

                    @Override
                    public void onFail(Throwable e) {
                        hideLoadingDialog();
                        ToastUtil.showError(e);
                        // A failed request drops the coupon and still proceeds, so this screen's
                        // totals show the full price.
                        removeCoupon();
                        onOrderCreated(order);
                    }
                });
    }

    /**
     * An order with a payment page goes on to PaymentActivity. One without (bank transfer) shows
     * the result pane and the transfer instructions.
     */
    private void onOrderCreated(PaymentLinkResponse order) {
        // Tracked for every order, online or bank transfer, with the total after any discount.
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("orderId", order.get_id());
        parameters.put("dealId", dealId);
        parameters.put("quantity", quantity);
        parameters.put("total", getTotal());
        SegmentHelper.trackOrderCreated("order_created", parameters);

        // Bank transfer always takes the result pane. The other tabs go online only when the order
        // has a non-empty redirect URL, and fall back to the result pane otherwise.
        if (selectedTab != BANK_TRANSFER_TAB && order.getRedirectURL() != null && order.getRedirectURL().length() > 0) {
            Intent i = new Intent(this, PaymentActivity.class);
            i.putExtra("link", order.getRedirectURL());
            i.putExtra("orderId", order.get_id());
            i.putExtra("deal", deal);
            startActivity(i);
            // Finishing removes this screen, so going back from PaymentActivity does not return to
            // the form of a placed order.
            finish();
        } else {
            // The code is shown with a leading #. It is passed, with the same total, to both the
            // pane text and the instruction dialog so they match.
            String code = String.valueOf(order.getCode());
            payment3Code.setText("#" + code);
            payment3Price.setText(StringHelper.getFormattedPrice(getTotal()) + "đ");
            payment3Mess.setText(BankTransferInstructionFragment.getInstruction(code, getTotal()));
            showStep(3);
            BankTransferInstructionFragment.newInstance(code, getTotal()).show(getSupportFragmentManager(), "order");
        }
    }
}
