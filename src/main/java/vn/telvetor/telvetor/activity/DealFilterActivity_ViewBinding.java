/*
 * Connects DealFilterActivity's annotated fields to views found by id in the source. Single views
 * are stored directly, and each group of views is assembled with Utils.arrayOf in id order. That
 * order fixes the array positions the activity relies on, so header_0 is at index 0 and so on.
 * Footer clicks are routed to the activity's onClick. unbind nulls every field, detaches the
 * footer listener and clears target, so a binding can be released only once.
 */
package vn.telvetor.telvetor.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import vn.telvetor.telvetor.R;

public class DealFilterActivity_ViewBinding<T extends DealFilterActivity> implements Unbinder {
  /**
   * Null after unbind, so a second unbind fails at the check in unbind.
   */
  protected T target;

  /**
   * Kept so that unbind can detach the listener after target.footer has been nulled.
   */
  private View footerView;

  public DealFilterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Found as a plain View because it serves both as the field, after castView to TextView, and
    // as the click source; the lookup fails if the id is missing.
    view = finder.findRequiredView(source, R.id.footer, "field 'footer' and method 'onClick'");
    target.footer = finder.castView(view, R.id.footer, "field 'footer'", TextView.class);
    footerView = view;
    // Debouncing drops a click that arrives while an earlier one is being handled, so a double tap
    // on the footer confirms only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = finder.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // Array order follows the id suffixes; the activity relies on index i of headerIndicatiors,
    // headerContents, headers and contents all belonging to the same section.
    target.headerIndicatiors = Utils.arrayOf(finder.findRequiredViewAsType(source, R.id.header_ind_0, "field 'headerIndicatiors'", ImageView.class), finder.findRequiredViewAsType(source, R.id.header_ind_1, "field 'headerIndicatiors'", ImageView.class), finder.findRequiredViewAsType(source, R.id.header_ind_2, "field 'headerIndicatiors'", ImageView.class));
    target.headerContents = Utils.arrayOf(finder.findRequiredViewAsType(source, R.id.header_title_0, "field 'headerContents'", TextView.class), finder.findRequiredViewAsType(source, R.id.header_title_1, "field 'headerContents'", TextView.class), finder.findRequiredViewAsType(source, R.id.header_title_2, "field 'headerContents'", TextView.class));
    target.headers = Utils.arrayOf(finder.findRequiredViewAsType(source, R.id.header_0, "field 'headers'", RelativeLayout.class), finder.findRequiredViewAsType(source, R.id.header_1, "field 'headers'", RelativeLayout.class), finder.findRequiredViewAsType(source, R.id.header_2, "field 'headers'", RelativeLayout.class));
    // Tick boxes are looked up as plain Views with no cast, since the activity only sets their
    // background and tag.
    target.typeCheckboxes = Utils.arrayOf(finder.findRequiredView(source, R.id.type_cb_0, "field 'typeCheckboxes'"), finder.findRequiredView(source, R.id.type_cb_1, "field 'typeCheckboxes'"), finder.findRequiredView(source, R.id.type_cb_2, "field 'typeCheckboxes'"));
    target.typeButtons = Utils.arrayOf(finder.findRequiredViewAsType(source, R.id.tybtn_0, "field 'typeButtons'", RelativeLayout.class), finder.findRequiredViewAsType(source, R.id.tybtn_1, "field 'typeButtons'", RelativeLayout.class), finder.findRequiredViewAsType(source, R.id.tybtn_2, "field 'typeButtons'", RelativeLayout.class));
    target.contents = Utils.arrayOf(finder.findRequiredViewAsType(source, R.id.content_0, "field 'contents'", LinearLayout.class), finder.findRequiredViewAsType(source, R.id.content_1, "field 'contents'", LinearLayout.class), finder.findRequiredViewAsType(source, R.id.content_2, "field 'contents'", LinearLayout.class));
    // Four entries, matching the four price bands that the activity's priceConfigValue indexes.
    target.priceCheckboxes = Utils.arrayOf(finder.findRequiredView(source, R.id.type_pri_0, "field 'priceCheckboxes'"), finder.findRequiredView(source, R.id.type_pri_1, "field 'priceCheckboxes'"), finder.findRequiredView(source, R.id.type_pri_2, "field 'priceCheckboxes'"), finder.findRequiredView(source, R.id.type_pri_3, "field 'priceCheckboxes'"));
    target.priceButtons = Utils.arrayOf(finder.findRequiredViewAsType(source, R.id.typebtn_pri_0, "field 'priceButtons'", RelativeLayout.class), finder.findRequiredViewAsType(source, R.id.typebtn_pri_1, "field 'priceButtons'", RelativeLayout.class), finder.findRequiredViewAsType(source, R.id.typebtn_pri_2, "field 'priceButtons'", RelativeLayout.class), finder.findRequiredViewAsType(source, R.id.typebtn_pri_3, "field 'priceButtons'", RelativeLayout.class));
    // Twelve district buttons, in id order 0 to 11; the activity treats the first child of each as
    // its tick box.
    target.districtButtons = Utils.arrayOf(finder.findRequiredViewAsType(source, R.id.di_0, "field 'districtButtons'", LinearLayout.class), finder.findRequiredViewAsType(source, R.id.di_1, "field 'districtButtons'", LinearLayout.class), finder.findRequiredViewAsType(source, R.id.di_2, "field 'districtButtons'", LinearLayout.class), finder.findRequiredViewAsType(source, R.id.di_3, "field 'districtButtons'", LinearLayout.class), finder.findRequiredViewAsType(source, R.id.di_4, "field 'districtButtons'", LinearLayout.class), finder.findRequiredViewAsType(source, R.id.di_5, "field 'districtButtons'", LinearLayout.class), finder.findRequiredViewAsType(source, R.id.di_6, "field 'districtButtons'", LinearLayout.class), finder.findRequiredViewAsType(source, R.id.di_7, "field 'districtButtons'", LinearLayout.class), finder.findRequiredViewAsType(source, R.id.di_8, "field 'districtButtons'", LinearLayout.class), finder.findRequiredViewAsType(source, R.id.di_9, "field 'districtButtons'", LinearLayout.class), finder.findRequiredViewAsType(source, R.id.di_10, "field 'districtButtons'", LinearLayout.class), finder.findRequiredViewAsType(source, R.id.di_11, "field 'districtButtons'", LinearLayout.class));
    target.dealCountTextes = Utils.arrayOf(finder.findRequiredViewAsType(source, R.id.deal_count_0, "field 'dealCountTextes'", TextView.class), finder.findRequiredViewAsType(source, R.id.deal_count_1, "field 'dealCountTextes'", TextView.class), finder.findRequiredViewAsType(source, R.id.deal_count_2, "field 'dealCountTextes'", TextView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind on an already released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.footer = null;
    target.toolbar = null;
    target.appbar = null;
    target.headerIndicatiors = null;
    target.headerContents = null;
    target.headers = null;
    target.typeCheckboxes = null;
    target.typeButtons = null;
    target.contents = null;
    target.priceCheckboxes = null;
    target.priceButtons = null;
    target.districtButtons = null;
    target.dealCountTextes = null;

    // Removing the listener drops its reference to the activity, so the footer view no longer
    // holds it.
    footerView.setOnClickListener(null);
    footerView = null;

    this.target = null;
  }
}
