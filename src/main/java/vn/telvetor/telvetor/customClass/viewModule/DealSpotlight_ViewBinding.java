/*
 * Fills and clears the view fields of a DealSpotlight. The constructor looks up the pager, both
 * containers and the five indicator views in source. unbind nulls each field and drops the target,
 * so it can run only once per binding.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import vn.telvetor.telvetor.R;

public class DealSpotlight_ViewBinding<T extends DealSpotlight> implements Unbinder {
  protected T target;

  public DealSpotlight_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.contentContainer = finder.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", RelativeLayout.class);
    target.placeholderContainer = finder.findRequiredViewAsType(source, R.id.placeholder_container, "field 'placeholderContainer'", RelativeLayout.class);
    // The indicators are collected in ind_0 to ind_4 order, which is the order getData and
    // changeIndicatorPos index them by.
    target.inds = Utils.arrayOf(new View[] {
        finder.findRequiredView(source, R.id.ind_0, "field 'inds'"),
        finder.findRequiredView(source, R.id.ind_1, "field 'inds'"),
        finder.findRequiredView(source, R.id.ind_2, "field 'inds'"),
        finder.findRequiredView(source, R.id.ind_3, "field 'inds'"),
        finder.findRequiredView(source, R.id.ind_4, "field 'inds'")});
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.contentContainer = null;
    target.placeholderContainer = null;
    target.inds = null;

    this.target = null;
  }
}
