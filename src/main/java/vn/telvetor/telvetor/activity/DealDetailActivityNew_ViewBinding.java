/*
 * Connects the deal detail screen's views to the fields of a DealDetailActivityNew. The
 * constructor looks up each view by resource id in the source through the Finder, casts it to the
 * field's type and stores it on the target. It also routes the buy button's clicks to the target's
 * onClick. unbind reverses all of this, nulling every field and detaching the click listener, and
 * it can run only once per binding because it clears target at its end.
 */
package vn.telvetor.telvetor.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.customClass.view.CustomSliderLayout;

public class DealDetailActivityNew_ViewBinding<T extends DealDetailActivityNew> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the binding as already
   * released.
   */
  protected T target;

  /**
   * Kept apart from target.bottomDealBuyBtn so that unbind can still detach the listener after it
   * has nulled the target's fields.
   */
  private View bottomDealBuyBtnView;

  public DealDetailActivityNew_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails if the id is absent from the source or the view is not of
    // the given class; the quoted text names the field in that failure message.
    target.headerDealViewpager = finder.findRequiredViewAsType(source, R.id.header_deal_viewpager, "field 'headerDealViewpager'", CustomSliderLayout.class);
    target.sliderText = finder.findRequiredViewAsType(source, R.id.slider_text, "field 'sliderText'", TextView.class);
    target.headerDealName = finder.findRequiredViewAsType(source, R.id.header_deal_name, "field 'headerDealName'", TextView.class);
    target.headerDealDiscountPrice = finder.findRequiredViewAsType(source, R.id.header_deal_discount_price, "field 'headerDealDiscountPrice'", TextView.class);
    target.headerDealOriginalPrice = finder.findRequiredViewAsType(source, R.id.header_deal_original_price, "field 'headerDealOriginalPrice'", TextView.class);
    target.headerContent = finder.findRequiredViewAsType(source, R.id.header_content, "field 'headerContent'", RelativeLayout.class);
    target.toolbarText = finder.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbarText'", TextView.class);
    target.headerSaveText = finder.findRequiredViewAsType(source, R.id.header_save_text, "field 'headerSaveText'", TextView.class);
    target.headerSaveBtn = finder.findRequiredViewAsType(source, R.id.header_save_btn, "field 'headerSaveBtn'", LinearLayout.class);
    target.tabToolbar = finder.findRequiredViewAsType(source, R.id.tab_toolbar, "field 'tabToolbar'", Toolbar.class);
    target.tabTabs = finder.findRequiredViewAsType(source, R.id.tab_tabs, "field 'tabTabs'", TabLayout.class);
    target.tabCollapseToolbar = finder.findRequiredViewAsType(source, R.id.tab_collapse_toolbar, "field 'tabCollapseToolbar'", CollapsingToolbarLayout.class);
    target.htabAppbar = finder.findRequiredViewAsType(source, R.id.htab_appbar, "field 'htabAppbar'", AppBarLayout.class);
    target.htabViewpager = finder.findRequiredViewAsType(source, R.id.htab_viewpager, "field 'htabViewpager'", ViewPager.class);
    target.bottomDealTime = finder.findRequiredViewAsType(source, R.id.bottom_deal_time, "field 'bottomDealTime'", TextView.class);
    target.bottomDealBuyer = finder.findRequiredViewAsType(source, R.id.bottom_deal_buyer, "field 'bottomDealBuyer'", TextView.class);
    target.bottomDealBuyBtnText = finder.findRequiredViewAsType(source, R.id.bottom_deal_buy_btn_text, "field 'bottomDealBuyBtnText'", TextView.class);
    // Looked up as a plain View first because the same view serves both as the field, after
    // castView, and as the click source.
    view = finder.findRequiredView(source, R.id.bottom_deal_buy_btn, "field 'bottomDealBuyBtn' and method 'onClick'");
    target.bottomDealBuyBtn = finder.castView(view, R.id.bottom_deal_buy_btn, "field 'bottomDealBuyBtn'", LinearLayout.class);
    bottomDealBuyBtnView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap on the buy button reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.dealBottomTab = finder.findRequiredViewAsType(source, R.id.deal_bottom_tab, "field 'dealBottomTab'", LinearLayout.class);
    target.htabMaincontent = finder.findRequiredViewAsType(source, R.id.htab_maincontent, "field 'htabMaincontent'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of dereferencing a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerDealViewpager = null;
    target.sliderText = null;
    target.headerDealName = null;
    target.headerDealDiscountPrice = null;
    target.headerDealOriginalPrice = null;
    target.headerContent = null;
    target.toolbarText = null;
    target.headerSaveText = null;
    target.headerSaveBtn = null;
    target.tabToolbar = null;
    target.tabTabs = null;
    target.tabCollapseToolbar = null;
    target.htabAppbar = null;
    target.htabViewpager = null;
    target.bottomDealTime = null;
    target.bottomDealBuyer = null;
    target.bottomDealBuyBtnText = null;
    target.bottomDealBuyBtn = null;
    target.dealBottomTab = null;
    target.htabMaincontent = null;

    // Removing the listener drops the anonymous class's reference to the target, so the view no
    // longer holds on to the activity.
    bottomDealBuyBtnView.setOnClickListener(null);
    bottomDealBuyBtnView = null;

    this.target = null;
  }
}
