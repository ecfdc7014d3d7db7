/*
 * Wires the views of a payment confirmation screen into fields of its activity, and later releases
 * them. The constructor looks up every view by resource id through a Finder, casts it to the
 * field's declared type and stores it on the target. For ten clickable views it also adds a click
 * listener that forwards to the target's single onClick method, and it keeps a private reference
 * to each of those views. At the end it groups the three bank tabs, overlays, bottom markers and
 * content panels into arrays. unbind is the one-time teardown: it nulls every field it set, clears
 * the ten listeners and drops the target, so a second call fails.
 */
package vn.telvetor.telvetor.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import vn.telvetor.telvetor.R;

/**
 * T is bound to PaymentConfirmation2Activity so the constructor can write straight into that
 * activity's view fields and call its onClick. An instance is only useful between construction and
 * one call to unbind.
 */
public class PaymentConfirmation2Activity_ViewBinding<T extends PaymentConfirmation2Activity> implements Unbinder {
  /**
   * Holds the activity between construction and unbind. A null here is how unbind recognises that
   * it has already run.
   */
  protected T target;

  /**
   * The ten view fields below keep only the views that received a click listener, so unbind can
   * remove those listeners without looking the views up again. Each is set in the constructor
   * right after its cast succeeds and is cleared in unbind.
   */
  private View view2131624122;

  private View view2131624125;

  private View view2131624128;

  private View view2131624134;

  private View view2131624136;

  private View view2131624343;

  private View view2131624149;

  private View view2131624151;

  private View view2131624153;

  private View view2131624155;

  /**
   * The layout must already be attached to context before this runs. findRequiredView throws as
   * soon as any id is absent, and the description string, such as "field 'backbtn'", names the
   * field in that error. A failure part way through leaves the fields bound so far set on target.
   */
  public PaymentConfirmation2Activity_ViewBinding(final T target, Finder source, Object context) {
    this.target = target;

    View view;
    // Views that are both a field and a click source are found once as a plain View. That view is
    // then cast, remembered for unbind, and given a listener, in that order.
    view = source.findRequiredView(context, R.id.backbtn, "field 'backbtn' and method 'onClick'");
    target.backbtn = source.castView(view, R.id.backbtn, "field 'backbtn'", ImageView.class);
    view2131624122 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // fully handled, so a fast double tap runs onClick once. p0 is the clicked view, and onClick
    // must tell the sources apart by the view or its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are fetched and cast in one call, and no reference to them is kept here.
    // If a view exists but has the wrong type, the lookup fails, for example a TextView where the
    // layout has something else.
    target.toptext = source.findRequiredViewAsType(context, R.id.toptext, "field 'toptext'", TextView.class);
    target.bottomText = source.findRequiredViewAsType(context, R.id.bottom_text, "field 'bottomText'", TextView.class);
    target.toptap = source.findRequiredViewAsType(context, R.id.toptap, "field 'toptap'", RelativeLayout.class);
    target.dealImageView = source.findRequiredViewAsType(context, R.id.deal_image, "field 'dealImageView'", RoundedImageView.class);
    target.dealNameTxt = source.findRequiredViewAsType(context, R.id.deal_name, "field 'dealNameTxt'", TextView.class);
    target.dealPriceTxt = source.findRequiredViewAsType(context, R.id.deal_price, "field 'dealPriceTxt'", TextView.class);
    target.dealOriginalPrice = source.findRequiredViewAsType(context, R.id.deal_original_price, "field 'dealOriginalPrice'", TextView.class);
    // Both the minus and the add quantity buttons below send their clicks to the same
    // target.onClick as the back button.
    view = source.findRequiredView(context, R.id.deal_quantity_minus_btn, "field 'dealQuantityMinusBtn' and method 'onClick'");
    target.dealQuantityMinusBtn = source.castView(view, R.id.deal_quantity_minus_btn, "field 'dealQuantityMinusBtn'", ImageView.class);
    view2131624125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dealQuantityText = source.findRequiredViewAsType(context, R.id.deal_quantity_text, "field 'dealQuantityText'", TextView.class);
    view = source.findRequiredView(context, R.id.deal_quantity_add_btn, "field 'dealQuantityAddBtn' and method 'onClick'");
    target.dealQuantityAddBtn = source.castView(view, R.id.deal_quantity_add_btn, "field 'dealQuantityAddBtn'", ImageView.class);
    view2131624128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // couponAddLayout is cast to LinearLayout while remaining a click source, so the whole row
    // responds to taps, not only a child view.
    view = source.findRequiredView(context, R.id.coupon_add_layout, "field 'couponAddLayout' and method 'onClick'");
    target.couponAddLayout = source.castView(view, R.id.coupon_add_layout, "field 'couponAddLayout'", LinearLayout.class);
    view2131624134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.couponEdittext = source.findRequiredViewAsType(context, R.id.coupon_edittext, "field 'couponEdittext'", EditText.class);
    target.couponDiscountValue = source.findRequiredViewAsType(context, R.id.coupon_discount_value, "field 'couponDiscountValue'", TextView.class);
    target.couponDiscountContent = source.findRequiredViewAsType(context, R.id.coupon_discount_content, "field 'couponDiscountContent'", TextView.class);
    view = source.findRequiredView(context, R.id.coupon_change_btn, "field 'couponChangeBtn' and method 'onClick'");
    target.couponChangeBtn = source.castView(view, R.id.coupon_change_btn, "field 'couponChangeBtn'", TextView.class);
    view2131624136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.couponContentLayout = source.findRequiredViewAsType(context, R.id.coupon_content_layout, "field 'couponContentLayout'", RelativeLayout.class);
    target.edtName = source.findRequiredViewAsType(context, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtPhone = source.findRequiredViewAsType(context, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtEmail = source.findRequiredViewAsType(context, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.scrollview1 = source.findRequiredViewAsType(context, R.id.scrollview1, "field 'scrollview1'", ScrollView.class);
    target.scrollview2 = source.findRequiredViewAsType(context, R.id.scrollview2, "field 'scrollview2'", ScrollView.class);
    target.bottomTotalmoneyText = source.findRequiredViewAsType(context, R.id.bottom_totalmoney_text, "field 'bottomTotalmoneyText'", TextView.class);
    // The buy button is a LinearLayout, not a Button. It still gets the same debounced forwarding
    // as the other nine click sources.
    view = source.findRequiredView(context, R.id.bottom_buybtn, "field 'bottomBuybtn' and method 'onClick'");
    target.bottomBuybtn = source.castView(view, R.id.bottom_buybtn, "field 'bottomBuybtn'", LinearLayout.class);
    view2131624343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomtab = source.findRequiredViewAsType(context, R.id.bottomtab, "field 'bottomtab'", LinearLayout.class);
    view = source.findRequiredView(context, R.id.coupon_enter_btn, "field 'couponEnterBtn' and method 'onClick'");
    target.couponEnterBtn = source.castView(view, R.id.coupon_enter_btn, "field 'couponEnterBtn'", TextView.class);
    view2131624149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.couponEditLayout = source.findRequiredViewAsType(context, R.id.coupon_edit_layout, "field 'couponEditLayout'", LinearLayout.class);
    target.payment3Code = source.findRequiredViewAsType(context, R.id.payment3_code, "field 'payment3Code'", TextView.class);
    target.payment3Mess = source.findRequiredViewAsType(context, R.id.payment3_mess, "field 'payment3Mess'", TextView.class);
    target.payment3Price = source.findRequiredViewAsType(context, R.id.payment3_price, "field 'payment3Price'", TextView.class);
    target.payment3ResultScrollview = source.findRequiredViewAsType(context, R.id.payment3_result_scrollview, "field 'payment3ResultScrollview'", ScrollView.class);
    target.toolbar = source.findRequiredViewAsType(context, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = source.findRequiredViewAsType(context, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // The overlay and bottom-marker views are kept as plain View, with no cast, because no
    // specific view type is required of them.
    target.taboverlayBank1 = source.findRequiredView(context, R.id.taboverlay_bank1, "field 'taboverlayBank1'");
    // The three bank tabs are clickable RelativeLayouts. Each bank id is looked up again further
    // down to fill the arrays.
    view = source.findRequiredView(context, R.id.tab_bank1, "field 'tabBank1' and method 'onClick'");
    target.tabBank1 = source.castView(view, R.id.tab_bank1, "field 'tabBank1'", RelativeLayout.class);
    view2131624151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.taboverlayBank2 = source.findRequiredView(context, R.id.taboverlay_bank2, "field 'taboverlayBank2'");
    view = source.findRequiredView(context, R.id.tab_bank2, "field 'tabBank2' and method 'onClick'");
    target.tabBank2 = source.castView(view, R.id.tab_bank2, "field 'tabBank2'", RelativeLayout.class);
    view2131624153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv1 is bound between the second and third bank tab but is otherwise an ordinary TextView
    // field.
    target.tv1 = source.findRequiredViewAsType(context, R.id.tv1, "field 'tv1'", TextView.class);
    target.taboverlayBank3 = source.findRequiredView(context, R.id.taboverlay_bank3, "field 'taboverlayBank3'");
    view = source.findRequiredView(context, R.id.tab_bank3, "field 'tabBank3' and method 'onClick'");
    target.tabBank3 = source.castView(view, R.id.tab_bank3, "field 'tabBank3'", RelativeLayout.class);
    view2131624155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomBank1 = source.findRequiredView(context, R.id.bottom_bank1, "field 'bottomBank1'");
    target.bottomBank2 = source.findRequiredView(context, R.id.bottom_bank2, "field 'bottomBank2'");
    target.bottomBank3 = source.findRequiredView(context, R.id.bottom_bank3, "field 'bottomBank3'");
    target.tabcontent1 = source.findRequiredViewAsType(context, R.id.tabcontent_1, "field 'tabcontent1'", LinearLayout.class);
    target.tabcontent2 = source.findRequiredViewAsType(context, R.id.tabcontent_2, "field 'tabcontent2'", LinearLayout.class);
    target.tabcontent3 = source.findRequiredViewAsType(context, R.id.tabcontent_3, "field 'tabcontent3'", LinearLayout.class);
    // These arrays repeat the lookups of ids already bound to the single fields above. Element 0
    // holds the view with the first bank's id, element 1 the second and element 2 the third, so
    // taboverlayBanks[1] is the view found by the same lookup as taboverlayBank2. That lets the
    // target index tabs by position.
    target.taboverlayBanks = Utils.arrayOf(
        source.findRequiredView(context, R.id.taboverlay_bank1, "field 'taboverlayBanks'"), 
        source.findRequiredView(context, R.id.taboverlay_bank2, "field 'taboverlayBanks'"), 
        source.findRequiredView(context, R.id.taboverlay_bank3, "field 'taboverlayBanks'"));
    // tabBanks uses the typed lookup, so every element is a RelativeLayout, matching tabBank1 to
    // tabBank3.
    target.tabBanks = Utils.arrayOf(
        source.findRequiredViewAsType(context, R.id.tab_bank1, "field 'tabBanks'", RelativeLayout.class), 
        source.findRequiredViewAsType(context, R.id.tab_bank2, "field 'tabBanks'", RelativeLayout.class), 
        source.findRequiredViewAsType(context, R.id.tab_bank3, "field 'tabBanks'", RelativeLayout.class));
    // bottomBank stays untyped like bottomBank1 to bottomBank3. Its order, bank 1 then 2 then 3,
    // lines up with the other three arrays.
    target.bottomBank = Utils.arrayOf(
        source.findRequiredView(context, R.id.bottom_bank1, "field 'bottomBank'"), 
        source.findRequiredView(context, R.id.bottom_bank2, "field 'bottomBank'"), 
        source.findRequiredView(context, R.id.bottom_bank3, "field 'bottomBank'"));
    // tabcontent is the fourth array in the same bank order, so one index picks the overlay, tab,
    // bottom marker and content panel of a single bank.
    target.tabcontent = Utils.arrayOf(
        source.findRequiredViewAsType(context, R.id.tabcontent_1, "field 'tabcontent'", LinearLayout.class), 
        source.findRequiredViewAsType(context, R.id.tabcontent_2, "field 'tabcontent'", LinearLayout.class), 
        source.findRequiredViewAsType(context, R.id.tabcontent_3, "field 'tabcontent'", LinearLayout.class));
  }

  /**
   * Meant for when the activity's views are torn down. Clearing both the fields and the listeners
   * removes the references the views hold to the target through the anonymous listeners.
   */
  @Override
  public void unbind() {
    // Copying to a local lets the method keep working on the activity after this.target is set to
    // null at the end.
    T target = this.target;
    // Enforces the single-call rule: the first call ends by nulling this.target, so any later call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field that the constructor assigned is set back to null, the four arrays included.
    // After this, target code that touches these fields sees null rather than views that are no
    // longer shown.
    target.backbtn = null;
    target.toptext = null;
    target.bottomText = null;
    target.toptap = null;
    target.dealImageView = null;
    target.dealNameTxt = null;
    target.dealPriceTxt = null;
    target.dealOriginalPrice = null;
    target.dealQuantityMinusBtn = null;
    target.dealQuantityText = null;
    target.dealQuantityAddBtn = null;
    target.couponAddLayout = null;
    target.couponEdittext = null;
    target.couponDiscountValue = null;
    target.couponDiscountContent = null;
    target.couponChangeBtn = null;
    target.couponContentLayout = null;
    target.edtName = null;
    target.edtPhone = null;
    target.edtEmail = null;
    target.scrollview1 = null;
    target.scrollview2 = null;
    target.bottomTotalmoneyText = null;
    target.bottomBuybtn = null;
    target.bottomtab = null;
    target.couponEnterBtn = null;
    target.couponEditLayout = null;
    target.payment3Code = null;
    target.payment3Mess = null;
    target.payment3Price = null;
    target.payment3ResultScrollview = null;
    target.toolbar = null;
    target.appbar = null;
    target.taboverlayBank1 = null;
    target.tabBank1 = null;
    target.taboverlayBank2 = null;
    target.tabBank2 = null;
    target.tv1 = null;
    target.taboverlayBank3 = null;
    target.tabBank3 = null;
    target.bottomBank1 = null;
    target.bottomBank2 = null;
    target.bottomBank3 = null;
    target.tabcontent1 = null;
    target.tabcontent2 = null;
    target.tabcontent3 = null;
    target.taboverlayBanks = null;
    target.tabBanks = null;
    target.bottomBank = null;
    target.tabcontent = null;

    // A listener is removed only from the ten views that received one. Display-only views never
    // had a listener, so nothing is cleared on them.
    view2131624122.setOnClickListener(null);
    view2131624122 = null;
    view2131624125.setOnClickListener(null);
    view2131624125 = null;
    view2131624128.setOnClickListener(null);
    view2131624128 = null;
    view2131624134.setOnClickListener(null);
    view2131624134 = null;
    view2131624136.setOnClickListener(null);
    view2131624136 = null;
    view2131624343.setOnClickListener(null);
    view2131624343 = null;
    view2131624149.setOnClickListener(null);
    view2131624149 = null;
    view2131624151.setOnClickListener(null);
    view2131624151 = null;
    view2131624153.setOnClickListener(null);
    view2131624153 = null;
    view2131624155.setOnClickListener(null);
    view2131624155 = null;

    // Nulling this last marks the binding as finished. It also releases the binding's own
    // reference to the activity.
    this.target = null;
  }
}
