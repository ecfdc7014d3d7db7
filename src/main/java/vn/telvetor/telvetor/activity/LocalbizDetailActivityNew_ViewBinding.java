/*
 * Connects LocalbizDetailActivityNew's annotated fields to views found by id, and sends the review
 * button's clicks to its onClick. The constructor looks up each view as required and casts it to
 * the field's type. unbind undoes this by nulling every field and removing the click listener, and
 * it may run only once per binding.
 */
package vn.telvetor.telvetor.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.flaviofaria.kenburnsview.KenBurnsView;

import vn.telvetor.telvetor.R;

public class LocalbizDetailActivityNew_ViewBinding<T extends LocalbizDetailActivityNew> implements Unbinder {
  /**
   * Held until unbind; null afterward marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept apart from the target's field so unbind can still detach the listener after that field
   * has been nulled.
   */
  private View bottomtabReviewBtnView;

  public LocalbizDetailActivityNew_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // If an id is missing from the layout or its view has another type, the lookup throws with a
    // message naming the field, so removing any of these ids from the layout breaks the screen at
    // bind time.
    target.headerimage = finder.findRequiredViewAsType(source, R.id.headerimage, "field 'headerimage'", KenBurnsView.class);
    target.headerBizName = finder.findRequiredViewAsType(source, R.id.header_biz_name, "field 'headerBizName'", TextView.class);
    target.headerBizRate = finder.findRequiredViewAsType(source, R.id.header_biz_rate, "field 'headerBizRate'", TextView.class);
    target.headerBizRateCount = finder.findRequiredViewAsType(source, R.id.header_biz_rate_count, "field 'headerBizRateCount'", TextView.class);
    target.bizFollowBtnImg = finder.findRequiredViewAsType(source, R.id.biz_follow_btn_img, "field 'bizFollowBtnImg'", ImageView.class);
    target.bizFollowBtnText = finder.findRequiredViewAsType(source, R.id.biz_follow_btn_text, "field 'bizFollowBtnText'", TextView.class);
    target.bizFollowBtn = finder.findRequiredViewAsType(source, R.id.biz_follow_btn, "field 'bizFollowBtn'", LinearLayout.class);
    target.headerContent = finder.findRequiredViewAsType(source, R.id.header_content, "field 'headerContent'", RelativeLayout.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.tabToolbar = finder.findRequiredViewAsType(source, R.id.tab_toolbar, "field 'tabToolbar'", Toolbar.class);
    target.tabTabs = finder.findRequiredViewAsType(source, R.id.tab_tabs, "field 'tabTabs'", TabLayout.class);
    target.tabCollapseToolbar = finder.findRequiredViewAsType(source, R.id.tab_collapse_toolbar, "field 'tabCollapseToolbar'", CollapsingToolbarLayout.class);
    target.htabAppbar = finder.findRequiredViewAsType(source, R.id.htab_appbar, "field 'htabAppbar'", AppBarLayout.class);
    target.htabViewpager = finder.findRequiredViewAsType(source, R.id.htab_viewpager, "field 'htabViewpager'", ViewPager.class);
    // The view is first found untyped because it serves both as a typed field and as a click
    // source, and the description names both uses for the error message.
    view = finder.findRequiredView(source, R.id.bottomtab_review_btn, "field 'bottomtabReviewBtn' and method 'onClick'");
    target.bottomtabReviewBtn = finder.castView(view, R.id.bottomtab_review_btn, "field 'bottomtabReviewBtn'", TextView.class);
    bottomtabReviewBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dealBottomTab = finder.findRequiredViewAsType(source, R.id.deal_bottom_tab, "field 'dealBottomTab'", LinearLayout.class);
    target.htabMaincontent = finder.findRequiredViewAsType(source, R.id.htab_maincontent, "field 'htabMaincontent'", CoordinatorLayout.class);
    target.toolbarText = finder.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbarText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerimage = null;
    target.headerBizName = null;
    target.headerBizRate = null;
    target.headerBizRateCount = null;
    target.bizFollowBtnImg = null;
    target.bizFollowBtnText = null;
    target.bizFollowBtn = null;
    target.headerContent = null;
    target.header = null;
    target.tabToolbar = null;
    target.tabTabs = null;
    target.tabCollapseToolbar = null;
    target.htabAppbar = null;
    target.htabViewpager = null;
    target.bottomtabReviewBtn = null;
    target.dealBottomTab = null;
    target.htabMaincontent = null;
    target.toolbarText = null;

    // Removing the listener drops its captured reference to target, so the view no longer keeps
    // the activity reachable that way.
    bottomtabReviewBtnView.setOnClickListener(null);
    bottomtabReviewBtnView = null;

    this.target = null;
  }
}
