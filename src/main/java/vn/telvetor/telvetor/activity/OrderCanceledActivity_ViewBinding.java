/*
 * Binds OrderCanceledActivity's views from source into its fields and sends clicks on backbtn,
 * notfoundContainer and dealLayout to the activity's onClick. The constructor resolves each id
 * through the Finder and casts it to the field's type. For the three clickable views it also keeps
 * a private reference and attaches a debouncing listener. unbind clears all fields, detaches those
 * listeners and drops the target, and it throws if run a second time.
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

public class OrderCanceledActivity_ViewBinding<T extends OrderCanceledActivity> implements Unbinder {
  /**
   * Nulled by unbind, and that null is how a repeat call is detected.
   */
  protected T target;

  /**
   * These three fields are this class's own references to the clickable views, kept so unbind can
   * remove their listeners after the target's fields are cleared.
   */
  private View view2131689673;

  private View view2131690391;

  private View view2131689830;

  /**
   * A missing id or a view of the wrong type makes the Finder throw, so the layout must contain
   * every id listed here. The quoted strings are used only in those error messages.
   */
  public OrderCanceledActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Fetched untyped first, so one View instance serves as the cast field, the stored reference
    // and the listener's owner.
    view = finder.findRequiredView(source, R.id.backbtn, "field 'backbtn' and method 'onClick'");
    target.backbtn = finder.castView(view, R.id.backbtn, "field 'backbtn'", ImageView.class);
    view2131689673 = view;
    // Collapses rapid repeated taps into one onClick call. The listener captures target, which is
    // why unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.titleDateText = finder.findRequiredViewAsType(source, R.id.title_date_text, "field 'titleDateText'", TextView.class);
    target.notfoundIcon = finder.findRequiredViewAsType(source, R.id.notfound_icon, "field 'notfoundIcon'", ImageView.class);
    target.notfoundText = finder.findRequiredViewAsType(source, R.id.notfound_text, "field 'notfoundText'", TextView.class);
    target.notfoundSubtext = finder.findRequiredViewAsType(source, R.id.notfound_subtext, "field 'notfoundSubtext'", TextView.class);
    view = finder.findRequiredView(source, R.id.notfound_container, "field 'notfoundContainer' and method 'onClick'");
    target.notfoundContainer = finder.castView(view, R.id.notfound_container, "field 'notfoundContainer'", LinearLayout.class);
    view2131690391 = view;
    // Forwards to the same onClick as backbtn, which tells the views apart only by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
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
    view2131689830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.voucherCost = finder.findRequiredViewAsType(source, R.id.voucher_cost, "field 'voucherCost'", TextView.class);
    target.couponText = finder.findRequiredViewAsType(source, R.id.coupon_text, "field 'couponText'", TextView.class);
    target.couponStatus = finder.findRequiredViewAsType(source, R.id.coupon_status, "field 'couponStatus'", TextView.class);
    target.voucherTotalCost = finder.findRequiredViewAsType(source, R.id.voucher_total_cost, "field 'voucherTotalCost'", TextView.class);
    target.scroller = finder.findRequiredViewAsType(source, R.id.scroller, "field 'scroller'", ScrollView.class);
    // The toolbar is bound last, but onCreate uses it only after bind returns, so its place in
    // this sequence does not matter.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  /**
   * Throws IllegalStateException if already run, since this.target is null after the first call.
   */
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every bound field, so the activity stops holding the view hierarchy.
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
    target.scroller = null;
    target.toolbar = null;

    // The listeners are detached through the kept references because the target's fields were
    // nulled above.
    view2131689673.setOnClickListener(null);
    view2131689673 = null;
    view2131690391.setOnClickListener(null);
    view2131690391 = null;
    view2131689830.setOnClickListener(null);
    view2131689830 = null;

    // Set last, after the listeners are gone, so the guard above rejects any later call.
    this.target = null;
  }
}
