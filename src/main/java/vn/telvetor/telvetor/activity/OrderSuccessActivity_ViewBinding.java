/*
 * Links an OrderSuccessActivity to its layout. The constructor resolves each view id inside source
 * and assigns the result to the activity field of the same role. It also attaches click listeners
 * to four views, and these listeners forward to the activity's onClick. Every lookup is required,
 * so a layout that lacks one of these ids, or uses an incompatible view type, fails during
 * construction. unbind clears the assignments, removes the four listeners and clears target, after
 * which the binding cannot be used again.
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

public class OrderSuccessActivity_ViewBinding<T extends OrderSuccessActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null marks a released binding.
   */
  protected T target;

  /**
   * The views that carry listeners are kept so unbind can remove those listeners; all other views
   * are only assigned to fields.
   */
  private View backbtnView;
  private View notfoundContainerView;
  private View dealLayoutView;
  private View viewVoucherBtnView;

  /**
   * The description strings name the field and, for clickable views, the onClick method, so a
   * failed lookup reports which binding is broken.
   */
  public OrderSuccessActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The view is fetched once and cast separately, so the same instance gets both the field and
    // the listener.
    view = finder.findRequiredView(source, R.id.backbtn, "field 'backbtn' and method 'onClick'");
    target.backbtn = finder.castView(view, R.id.backbtn, "field 'backbtn'", ImageView.class);
    backbtnView = view;
    // Debounced, so rapid repeated taps on the back button result in one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This listener captures target, the final constructor parameter, so the view references
        // the activity until unbind detaches the listener.
        target.onClick(p0);
      }
    });
    // Views without listeners are fetched and type-checked in one call.
    target.notfoundIcon = finder.findRequiredViewAsType(source, R.id.notfound_icon, "field 'notfoundIcon'", ImageView.class);
    target.notfoundText = finder.findRequiredViewAsType(source, R.id.notfound_text, "field 'notfoundText'", TextView.class);
    target.notfoundSubtext = finder.findRequiredViewAsType(source, R.id.notfound_subtext, "field 'notfoundSubtext'", TextView.class);
    view = finder.findRequiredView(source, R.id.notfound_container, "field 'notfoundContainer' and method 'onClick'");
    // The cast requires a LinearLayout, matching the activity's field type; a different view type
    // under this id fails here.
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
    // Clicks on the deal card reach onClick, which opens the deal detail screen using the slug of
    // the deal from the intent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewVoucherText = finder.findRequiredViewAsType(source, R.id.view_voucher_text, "field 'viewVoucherText'", TextView.class);
    view = finder.findRequiredView(source, R.id.view_voucher_btn, "field 'viewVoucherBtn' and method 'onClick'");
    target.viewVoucherBtn = finder.castView(view, R.id.view_voucher_btn, "field 'viewVoucherBtn'", LinearLayout.class);
    viewVoucherBtnView = view;
    // Clicks here reach onClick, which shows the voucher codes.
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
    target.scroller = finder.findRequiredViewAsType(source, R.id.scroller, "field 'scroller'", ScrollView.class);
    target.dealContainer = finder.findRequiredViewAsType(source, R.id.deal_container, "field 'dealContainer'", RelativeLayout.class);
    target.titleDateText = finder.findRequiredViewAsType(source, R.id.title_date_text, "field 'titleDateText'", TextView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  /**
   * Throws IllegalStateException on a second call, since target is cleared at the end of the
   * first.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the activity sees null for every bound view.
    target.backbtn = null;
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
    target.viewVoucherText = null;
    target.viewVoucherBtn = null;
    target.voucherCost = null;
    target.couponText = null;
    target.couponStatus = null;
    target.voucherTotalCost = null;
    target.scroller = null;
    target.dealContainer = null;
    target.titleDateText = null;
    target.toolbar = null;

    // Removing the listeners drops the references from the views back to the activity.
    backbtnView.setOnClickListener(null);
    backbtnView = null;
    notfoundContainerView.setOnClickListener(null);
    notfoundContainerView = null;
    dealLayoutView.setOnClickListener(null);
    dealLayoutView = null;
    viewVoucherBtnView.setOnClickListener(null);
    viewVoucherBtnView = null;

    // Cleared last so the guard at the top catches a repeated call.
    this.target = null;
  }
}
