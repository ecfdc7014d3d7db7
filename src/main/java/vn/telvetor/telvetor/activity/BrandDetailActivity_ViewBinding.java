/*
 * Connects each view field of a BrandDetailActivity to its layout view and disconnects them again.
 * The constructor looks every id up in the source and assigns it with the expected type; unbind
 * nulls the same fields and forgets the target.
 */
package vn.telvetor.telvetor.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;

import vn.telvetor.telvetor.R;

public class BrandDetailActivity_ViewBinding<T extends BrandDetailActivity> implements Unbinder {
  protected T target;

  public BrandDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of another class, makes the lookup fail, and
    // the quoted field name is what the failure reports.
    target.brandName = finder.findRequiredViewAsType(source, R.id.brand_name, "field 'brandName'", RoundedImageView.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.tabToolbar = finder.findRequiredViewAsType(source, R.id.tab_toolbar, "field 'tabToolbar'", Toolbar.class);
    target.tabTabs = finder.findRequiredViewAsType(source, R.id.tab_tabs, "field 'tabTabs'", TabLayout.class);
    target.tabCollapseToolbar = finder.findRequiredViewAsType(source, R.id.tab_collapse_toolbar, "field 'tabCollapseToolbar'", CollapsingToolbarLayout.class);
    target.htabAppbar = finder.findRequiredViewAsType(source, R.id.htab_appbar, "field 'htabAppbar'", AppBarLayout.class);
    target.htabViewpager = finder.findRequiredViewAsType(source, R.id.htab_viewpager, "field 'htabViewpager'", ViewPager.class);
    target.htabMaincontent = finder.findRequiredViewAsType(source, R.id.htab_maincontent, "field 'htabMaincontent'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.brandName = null;
    target.header = null;
    target.tabToolbar = null;
    target.tabTabs = null;
    target.tabCollapseToolbar = null;
    target.htabAppbar = null;
    target.htabViewpager = null;
    target.htabMaincontent = null;

    // Dropping the target last is what lets the guard above catch repeat calls.
    this.target = null;
  }
}
