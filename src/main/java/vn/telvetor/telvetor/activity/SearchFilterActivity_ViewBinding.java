/*
 * Connects SearchFilterActivity's annotated fields to views in its layout and undoes that on
 * unbind. The constructor looks up each id through the Finder, assigns single views and arrays
 * straight into the activity's fields, and attaches the filter button's click listener, so the
 * activity can use none of these fields before it has run. unbind nulls the same fields and
 * detaches the listener, and it can succeed only once per binding. Each array keeps the order of
 * the ids listed for it, which gives the activity's indices their meaning.
 */
package vn.telvetor.telvetor.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import vn.telvetor.telvetor.R;

public class SearchFilterActivity_ViewBinding<T extends SearchFilterActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept apart from target.filterBtn so unbind can still remove the listener after the activity's
   * field has been nulled.
   */
  private View filterBtnView;

  public SearchFilterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names the field and method in the error findRequiredView raises when the id
    // is absent from the layout.
    view = finder.findRequiredView(source, R.id.filterbtn, "field 'filterBtn' and method 'onClick'");
    target.filterBtn = view;
    filterBtnView = view;
    // DebouncingOnClickListener drops taps that arrive before its re-enable runs on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType also casts to the given class and fails with the description if the
    // view is of another type.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = finder.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // Only the grid is bound here; the activity inflates the district rows inside it at runtime,
    // so filterDistrictBtns is assigned neither here nor in unbind.
    target.districtContainer = finder.findRequiredViewAsType(source, R.id.district_container, "field 'districtContainer'", GridLayout.class);
    // Utils.arrayOf keeps argument order, so headers[0] is header_1 and so on; the activity treats
    // index j as section j.
    target.headers = Utils.arrayOf(
        finder.findRequiredView(source, R.id.header_1, "field 'headers'"),
        finder.findRequiredView(source, R.id.header_2, "field 'headers'"),
        finder.findRequiredView(source, R.id.header_3, "field 'headers'"),
        finder.findRequiredView(source, R.id.header_4, "field 'headers'")
    );
    target.headerTexts = Utils.arrayOf(
        finder.findRequiredViewAsType(source, R.id.header_title_1, "field 'headerTexts'", TextView.class),
        finder.findRequiredViewAsType(source, R.id.header_title_2, "field 'headerTexts'", TextView.class),
        finder.findRequiredViewAsType(source, R.id.header_title_3, "field 'headerTexts'", TextView.class),
        finder.findRequiredViewAsType(source, R.id.header_title_4, "field 'headerTexts'", TextView.class)
    );
    target.headerIndicators = Utils.arrayOf(
        finder.findRequiredViewAsType(source, R.id.header_ind_1, "field 'headerIndicators'", ImageView.class),
        finder.findRequiredViewAsType(source, R.id.header_ind_2, "field 'headerIndicators'", ImageView.class),
        finder.findRequiredViewAsType(source, R.id.header_ind_3, "field 'headerIndicators'", ImageView.class),
        finder.findRequiredViewAsType(source, R.id.header_ind_4, "field 'headerIndicators'", ImageView.class)
    );
    target.contents = Utils.arrayOf(
        finder.findRequiredView(source, R.id.content_1, "field 'contents'"),
        finder.findRequiredView(source, R.id.content_2, "field 'contents'"),
        finder.findRequiredView(source, R.id.content_3, "field 'contents'"),
        finder.findRequiredView(source, R.id.content_4, "field 'contents'")
    );
    // Eight category entries; index k here is the category position the activity stores.
    target.filterCatBtns = Utils.arrayOf(
        finder.findRequiredView(source, R.id.cat_1, "field 'filterCatBtns'"),
        finder.findRequiredView(source, R.id.cat_2, "field 'filterCatBtns'"),
        finder.findRequiredView(source, R.id.cat_3, "field 'filterCatBtns'"),
        finder.findRequiredView(source, R.id.cat_4, "field 'filterCatBtns'"),
        finder.findRequiredView(source, R.id.cat_5, "field 'filterCatBtns'"),
        finder.findRequiredView(source, R.id.cat_6, "field 'filterCatBtns'"),
        finder.findRequiredView(source, R.id.cat_7, "field 'filterCatBtns'"),
        finder.findRequiredView(source, R.id.cat_8, "field 'filterCatBtns'")
    );
    target.filterCatPris = Utils.arrayOf(
        finder.findRequiredView(source, R.id.cat_1_pri, "field 'filterCatPris'"),
        finder.findRequiredView(source, R.id.cat_2_pri, "field 'filterCatPris'"),
        finder.findRequiredView(source, R.id.cat_3_pri, "field 'filterCatPris'"),
        finder.findRequiredView(source, R.id.cat_4_pri, "field 'filterCatPris'"),
        finder.findRequiredView(source, R.id.cat_5_pri, "field 'filterCatPris'"),
        finder.findRequiredView(source, R.id.cat_6_pri, "field 'filterCatPris'"),
        finder.findRequiredView(source, R.id.cat_7_pri, "field 'filterCatPris'"),
        finder.findRequiredView(source, R.id.cat_8_pri, "field 'filterCatPris'")
    );
    // Price rows have to be RelativeLayouts, the element type of filterPriceBtns.
    target.filterPriceBtns = Utils.arrayOf(
        finder.findRequiredViewAsType(source, R.id.typebtn_pri_0, "field 'filterPriceBtns'", RelativeLayout.class),
        finder.findRequiredViewAsType(source, R.id.typebtn_pri_1, "field 'filterPriceBtns'", RelativeLayout.class),
        finder.findRequiredViewAsType(source, R.id.typebtn_pri_2, "field 'filterPriceBtns'", RelativeLayout.class),
        finder.findRequiredViewAsType(source, R.id.typebtn_pri_3, "field 'filterPriceBtns'", RelativeLayout.class)
    );
    target.filterPricePris = Utils.arrayOf(
        finder.findRequiredView(source, R.id.type_pri_0, "field 'filterPricePris'"),
        finder.findRequiredView(source, R.id.type_pri_1, "field 'filterPricePris'"),
        finder.findRequiredView(source, R.id.type_pri_2, "field 'filterPricePris'"),
        finder.findRequiredView(source, R.id.type_pri_3, "field 'filterPricePris'")
    );
    // Ten utility entries; index m here is the value the activity adds to or removes from the util
    // position list.
    target.filterUtilBtns = Utils.arrayOf(
        finder.findRequiredView(source, R.id.uti_1, "field 'filterUtilBtns'"),
        finder.findRequiredView(source, R.id.uti_2, "field 'filterUtilBtns'"),
        finder.findRequiredView(source, R.id.uti_3, "field 'filterUtilBtns'"),
        finder.findRequiredView(source, R.id.uti_4, "field 'filterUtilBtns'"),
        finder.findRequiredView(source, R.id.uti_5, "field 'filterUtilBtns'"),
        finder.findRequiredView(source, R.id.uti_6, "field 'filterUtilBtns'"),
        finder.findRequiredView(source, R.id.uti_7, "field 'filterUtilBtns'"),
        finder.findRequiredView(source, R.id.uti_8, "field 'filterUtilBtns'"),
        finder.findRequiredView(source, R.id.uti_9, "field 'filterUtilBtns'"),
        finder.findRequiredView(source, R.id.uti_10, "field 'filterUtilBtns'")
    );
    target.filterUtilPris = Utils.arrayOf(
        finder.findRequiredView(source, R.id.uti_1_pri, "field 'filterUtilPris'"),
        finder.findRequiredView(source, R.id.uti_2_pri, "field 'filterUtilPris'"),
        finder.findRequiredView(source, R.id.uti_3_pri, "field 'filterUtilPris'"),
        finder.findRequiredView(source, R.id.uti_4_pri, "field 'filterUtilPris'"),
        finder.findRequiredView(source, R.id.uti_5_pri, "field 'filterUtilPris'"),
        finder.findRequiredView(source, R.id.uti_6_pri, "field 'filterUtilPris'"),
        finder.findRequiredView(source, R.id.uti_7_pri, "field 'filterUtilPris'"),
        finder.findRequiredView(source, R.id.uti_8_pri, "field 'filterUtilPris'"),
        finder.findRequiredView(source, R.id.uti_9_pri, "field 'filterUtilPris'"),
        finder.findRequiredView(source, R.id.uti_10_pri, "field 'filterUtilPris'")
    );
  }

  @Override
  public void unbind() {
    // The target is read into a local and checked first, so a second unbind throws instead of
    // clearing the fields again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor set, dropping the activity's references to the views.
    target.filterBtn = null;
    target.toolbar = null;
    target.appbar = null;
    target.districtContainer = null;
    target.headers = null;
    target.headerTexts = null;
    target.headerIndicators = null;
    target.contents = null;
    target.filterCatBtns = null;
    target.filterCatPris = null;
    target.filterPriceBtns = null;
    target.filterPricePris = null;
    target.filterUtilBtns = null;
    target.filterUtilPris = null;

    // Detaching the listener stops the button from calling back into the activity after unbinding.
    filterBtnView.setOnClickListener(null);
    filterBtnView = null;

    // A null target is the cleared marker that the check at the top of unbind tests for.
    this.target = null;
  }
}
