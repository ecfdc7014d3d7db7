/*
 * Shows the details of one order. The order and its deal arrive as JSON strings in the "order" and
 * "deal" intent extras, which onCreate parses with Gson before inflating the layout. setupContent
 * fills the order, receiver, coupon and total views straight from the parsed Order. Through
 * getDeal it also starts a request by the deal's slug, and the callback of that request fills the
 * deal card with the fetched name, photo and price. Both paths read the order field, and the
 * deal's slug also opens the deal screen when the card is tapped.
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

import org.joda.time.DateTime;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.helper.DateTimeUlti;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.Order;
import vn.telvetor.telvetor.model.v2.response.DealResponse;

public class OrderCanceledActivity extends BaseActivity {

  /**
   * Filled by ButterKnife.bind in onCreate and null until then. It is never bound if onCreate
   * exits early.
   */
  @BindView(R.id.backbtn)
  ImageView backbtn;
  @BindView(R.id.title_date_text)
  TextView titleDateText;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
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
  /**
   * Parsed from the intent extras in onCreate. It is non-null once the guard there passes.
   */
  private Order order;
  private Deal deal;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    LogUtil.d("ONCREATE: OrderCanceledActivity");
    super.onCreate(savedInstanceState);
    Gson gson = new Gson();
    // Gson returns null for a null string, so the guard below catches absent extras as well as
    // JSON that parses to null.
    order = gson.fromJson(getIntent().getStringExtra("order"), Order.class);
    deal = gson.fromJson(getIntent().getStringExtra("deal"), Deal.class);

    // Any missing piece ends the activity before setContentView, so no views are bound and
    // setupContent never runs.
    if (order == null || order.deal == null || deal == null) {
      ToastUtil.showError();
      finish();
      return;
    }

    setContentView(R.layout.activity_order_canceled);

    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    // getSupportActionBar is non-null here because setSupportActionBar was just given the toolbar.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(true);
    getSupportActionBar().setTitle(R.string.chitietdonhang);
    setStatusbarColor(R.color.app_green_dark);

    setupContent();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean retValue;

    // The home (up) item closes the activity and reports the event as consumed. Every other item
    // goes to the base class.
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        retValue = true;
        break;

      default:
        retValue = super.onOptionsItemSelected(item);
        break;
    }
    return retValue;
  }

  /**
   * Every step sits in one try block. A failure such as a null status or a null receiver stops the
   * remaining views from being filled, leaves them as the layout set them, and is only logged.
   */
  private void setupContent() {
    try {
      // The deal card is filled by getDeal's callbacks, not by this method.
      getDeal();
      DateTime dateTime = DateTimeUlti.stringToDatetime(order.getCreatedAt());

      // Joda's getAsString gives the numbers without zero padding, so the ninth day shows as 9,
      // not 09.
      titleDateText.setText(dateTime.dayOfMonth().getAsString() + "/" + dateTime.monthOfYear().getAsString() + "/" + dateTime.year().getAsString());
      orderNumberText.setText("#" + order.getCode());
      orderStatusText.setText(order.getOrderStatus().getDescription());

      // Only the status code "cancel" gets the orange color. Every other code uses the base color.
      if ("cancel".equals(order.getOrderStatus().getCode())) {
        orderStatusText.setTextColor(getResources().getColor(R.color.app_orange));
      } else {
        orderStatusText.setTextColor(getResources().getColor(R.color.app_base_color));
      }


      totalWorth.setText(StringHelper.getFormattedPrice(order.getTotalWorth()) + "đ");
      textView2.setText(getString(R.string.thanh_toan_bang) + " " + order.getPaymentMethod());
      receiverName.setText(order.getDeliveredTo().getFullName());
      // Only the first email and the first phone are shown, and an empty list gives empty text. A
      // null list throws and is caught below.
      receiverEmail.setText(order.getDeliveredTo().getEmail().size() > 0 ? order.getDeliveredTo().getEmail().get(0) : "");
      receiverPhone.setText(order.getDeliveredTo().getPhone().size() > 0 ? order.getDeliveredTo().getPhone().get(0) : "");

      // A null or empty coupon code counts as no coupon. Otherwise the code is shown in
      // parentheses next to a minus sign and the formatted discount.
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

      // Shows the same order total as totalWorth.
      voucherTotalCost.setText(StringHelper.getFormattedPrice(order.getTotalWorth()) + "đ");
    } catch (Exception e) {
      LogUtil.e(e);
    }
  }

  /**
   * Requests the deal by the slug of the deal from the intent. The loading dialog opened in
   * onStart is hidden on success and on failure.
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
          // The cast assumes the getter delivers a DealResponse. A different type or a null field
          // lands in the catch, which hides the card.
          Deal dealR = ((DealResponse) data).deal;

          if (dealR.getPhotos().size() > 0) {
            // Only the first photo is loaded, at size 60, with deal_default as both placeholder
            // and error image. With no photos the image view is left as it is.
            ImageUtil.setSquareImage(dealImage, dealR.getPhotos().get(0).getMediaId(), 60, R.drawable.deal_default, R.drawable.deal_default);
          }

          dealName.setText(dealR.getName());
          dealPrice.setText(StringHelper.getFormattedPrice(dealR.getPrice().intValue()) + "đ");
          dealQuantity.setText(order.getQuantity() + " " + getString(R.string.don_hang));
          // The line cost is the unit price, truncated to int, times the order quantity. For
          // example, a price of 99000 and a quantity of 3 give 297000 before formatting.
          voucherCost.setText(StringHelper.getFormattedPrice(dealR.getPrice().intValue() * order.getQuantity()) + "đ");
          dealLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
          LogUtil.e(e);
          dealLayout.setVisibility(View.GONE);
        } finally {
          // The finally block closes the dialog even when filling the card throws.
          hideLoadingDialog();
        }
      }

      @Override
      public void onFail(Throwable error) {
        hideLoadingDialog();
        ToastUtil.showError(error);
      }

      @Override
      public void onUnauthorized() {

      }
    });
  }

  /**
   * notfound_container is routed here but matches no case, so its clicks do nothing.
   */
  @OnClick({R.id.backbtn, R.id.notfound_container, R.id.deal_layout})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.deal_layout:
        // Opens the deal screen with the slug of the deal from the intent, not the fetched one.
        startActivity(new Intent(OrderCanceledActivity.this, DealDetailActivityNew.class).putExtra("slug", deal.getSlug()));
        break;

      case R.id.backbtn:
        onBackPressed();
        break;
    }
  }
}
