/*
 * Connects an OrderNotPurchaseActivity to the views of its layout. The constructor looks up each
 * view by resource id inside source and stores it in the matching activity field. It also routes
 * clicks on five of those views to the activity's onClick method. Every lookup is required, so the
 * layout must already exist in source when the constructor runs, or binding fails. unbind undoes
 * this work: it clears the activity fields, detaches the five listeners and drops target, so it
 * can succeed only once per binding.
 */
package vn.telvetor.telvetor.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;

import vn.telvetor.telvetor.R;

/**
 * The type parameter lets any subclass of the activity be bound with the same assignments, because
 * every write goes through target.
 */
public class OrderNotPurchaseActivity_ViewBinding<T extends OrderNotPurchaseActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value marks the binding as
   * already released.
   */
  protected T target;

  /**
   * Each of these keeps a view that received a click listener, so unbind can remove exactly those
   * listeners; views bound without a listener need no such reference.
   */
  private View backbtnView;
  private View notfoundContainerView;
  private View dealLayoutView;
  private View viewVoucherBtnView;
  private View orderCancelTextView;

  /**
   * finder resolves each id against source; the description string passed with each lookup names
   * the field and, for clickable views, the method, so a failed lookup reports which binding is
   * broken.
   */
  public OrderNotPurchaseActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The view is fetched without casting so the same View object can receive both the field
    // assignment and the click listener.
    view = finder.findRequiredView(source, R.id.backbtn, "field 'backbtn' and method 'onClick'");
    // castView checks that the view is an ImageView before storing it; a layout that uses another
    // view type under this id fails here rather than later in the activity.
    target.backbtn = finder.castView(view, R.id.backbtn, "field 'backbtn'", ImageView.class);
    backbtnView = view;
    // The debouncing listener drops clicks that follow one another too quickly, so a rapid double
    // tap gives a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click, whichever view it comes from, reaches the same onClick method with
        // the clicked view as its argument.
        target.onClick(p0);
      }
    });
    // For views that need no listener, the lookup and the type check happen in one call.
    target.titleDateText = finder.findRequiredViewAsType(source, R.id.title_date_text, "field 'titleDateText'", TextView.class);
    target.notfoundIcon = finder.findRequiredViewAsType(source, R.id.notfound_icon, "field 'notfoundIcon'", ImageView.class);
    target.notfoundText = finder.findRequiredViewAsType(source, R.id.notfound_text, "field 'notfoundText'", TextView.class);
    target.notfoundSubtext = finder.findRequiredViewAsType(source, R.id.notfound_subtext, "field 'notfoundSubtext'", TextView.class);
    view = finder.findRequiredView(source, R.id.notfound_container, "field 'notfoundContainer' and method 'onClick'");
    target.notfoundContainer = finder.castView(view, R.id.notfound_container, "field 'notfoundContainer'", LinearLayout.class);
    notfoundContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderNumberText = finder.findRequiredViewAsType(source, R.id.order_number_text, "field 'orderNumberText'", TextView.class);
    target.orderStatusText = finder.findRequiredViewAsType(source, R.id.order_status_text, "field 'orderStatusText'", TextView.class);
    target.totalWorth = finder.findRequiredViewAsType(source, R.id.total_worth, "field 'totalWorth'", TextView.class);
    target.textView2 = finder.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.receiverName = finder.findRequiredViewAsType(source, R.id.receiver_name, "field 'receiverName'", TextView.class);
    target.receiverPhone = finder.findRequiredViewAsType(source, R.id.receiver_phone, "field 'receiverPhone'", TextView.class);
    target.receiverEmail = finder.findRequiredViewAsType(source, R.id.receiver_email, "field 'receiverEmail'", TextView.class);
    target.dealImage = finder.findRequiredViewAsType(source, R.id.deal_image, "field 'dealImage'", RoundedImageView.class);
    target.dealName = finder.findRequiredViewAsType(source, R.id.deal_name, "field 'dealName'", TextView.class);
    target.dealPrice = finder.findRequiredViewAsType(source, R.id.deal_price, "field 'dealPrice'", TextView.class);
    target.dealQuantity = finder.findRequiredViewAsType(source, R.id.deal_quantity, "field 'dealQuantity'", TextView.class);
    view = finder.findRequiredView(source, R.id.deal_layout, "field 'dealLayout' and method 'onClick'");
    target.dealLayout = finder.castView(view, R.id.deal_layout, "field 'dealLayout'", RelativeLayout.class);
    dealLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.voucherCost = finder.findRequiredViewAsType(source, R.id.voucher_cost, "field 'voucherCost'", TextView.class);
    target.couponText = finder.findRequiredViewAsType(source, R.id.coupon_text, "field 'couponText'", TextView.class);
    target.couponStatus = finder.findRequiredViewAsType(source, R.id.coupon_status, "field 'couponStatus'", TextView.class);
    target.voucherTotalCost = finder.findRequiredViewAsType(source, R.id.voucher_total_cost, "field 'voucherTotalCost'", TextView.class);
    target.viewVoucherText = finder.findRequiredViewAsType(source, R.id.view_voucher_text, "field 'viewVoucherText'", TextView.class);
    view = finder.findRequiredView(source, R.id.view_voucher_btn, "field 'viewVoucherBtn' and method 'onClick'");
    target.viewVoucherBtn = finder.castView(view, R.id.view_voucher_btn, "field 'viewVoucherBtn'", LinearLayout.class);
    viewVoucherBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dealContainer = finder.findRequiredViewAsType(source, R.id.deal_container, "field 'dealContainer'", RelativeLayout.class);
    // order_cancel_text is the fifth clickable view; its listener is removed in unbind along with
    // the other four.
    view = finder.findRequiredView(source, R.id.order_cancel_text, "field 'orderCancelText' and method 'onClick'");
    target.orderCancelText = finder.castView(view, R.id.order_cancel_text, "field 'orderCancelText'", TextView.class);
    orderCancelTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scroller = finder.findRequiredViewAsType(source, R.id.scroller, "field 'scroller'", ScrollView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  /**
   * Releases the binding; a second call throws IllegalStateException because target is already
   * null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the activity sees null in every bound field, so any later use of these fields
    // must expect null.
    target.backbtn = null;
    target.titleDateText = null;
    target.notfoundIcon = null;
    target.notfoundText = null;
    target.notfoundSubtext = null;
    target.notfoundContainer = null;
    target.orderNumberText = null;
    target.orderStatusText = null;
    target.totalWorth = null;
    target.textView2 = null;
    target.receiverName = null;
    target.receiverPhone = null;
    target.receiverEmail = null;
    target.dealImage = null;
    target.dealName = null;
    target.dealPrice = null;
    target.dealQuantity = null;
    target.dealLayout = null;
    target.voucherCost = null;
    target.couponText = null;
    target.couponStatus = null;
    target.voucherTotalCost = null;
    target.viewVoucherText = null;
    target.viewVoucherBtn = null;
    target.dealContainer = null;
    target.orderCancelText = null;
    target.scroller = null;
    target.toolbar = null;

    // Each listener holds the activity through its captured target parameter, so removing it
    // breaks the reference from the view back to the activity.
    backbtnView.setOnClickListener(null);
    backbtnView = null;
    notfoundContainerView.setOnClickListener(null);
    notfoundContainerView = null;
    dealLayoutView.setOnClickListener(null);
    dealLayoutView = null;
    viewVoucherBtnView.setOnClickListener(null);
    viewVoucherBtnView = null;
    orderCancelTextView.setOnClickListener(null);
    orderCancelTextView = null;

    // Cleared last so the guard at the top rejects any repeated call.
    this.target = null;
  }
}
