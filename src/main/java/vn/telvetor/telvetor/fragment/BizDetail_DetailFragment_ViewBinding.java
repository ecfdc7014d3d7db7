/*
 * Connects BizDetail_DetailFragment's twelve @BindView fields and its onClick method to views
 * found in a bound layout, then detaches them again. The constructor looks up each id through the
 * Finder, assigns the typed view to the target, and wires the two clickable views to
 * target.onClick. unbind nulls every field and listener the constructor set. Each binding supports
 * a single unbind.
 */
package vn.telvetor.telvetor.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.apmem.tools.layouts.FlowLayout;

import vn.telvetor.telvetor.R;

public class BizDetail_DetailFragment_ViewBinding<T extends BizDetail_DetailFragment> implements Unbinder {
  protected T target;

  private View view2131690082;

  private View view2131690090;

  /**
   * Each findRequired call fails when the id is absent or has another view type; the quoted string
   * names the field and method in that error.
   */
  public BizDetail_DetailFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.bizMap = finder.findRequiredViewAsType(source, R.id.biz_map, "field 'bizMap'", ImageView.class);
    // Each clickable view is looked up untyped, cast for its target field, and kept in a field of
    // this binding so unbind can remove its listener.
    view = finder.findRequiredView(source, R.id.biz_lead_to_map_text, "field 'bizLeadToMapText' and method 'onClick'");
    target.bizLeadToMapText = finder.castView(view, R.id.biz_lead_to_map_text, "field 'bizLeadToMapText'", TextView.class);
    view2131690082 = view;
    // Forwards accepted clicks to target.onClick, which switches on the view id; the debouncing
    // base class filters out rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bizAddress = finder.findRequiredViewAsType(source, R.id.biz_address, "field 'bizAddress'", TextView.class);
    target.bizProvince = finder.findRequiredViewAsType(source, R.id.biz_province, "field 'bizProvince'", TextView.class);
    target.bizTel = finder.findRequiredViewAsType(source, R.id.biz_tel, "field 'bizTel'", TextView.class);
    target.bizOpeningTime = finder.findRequiredViewAsType(source, R.id.biz_opening_time, "field 'bizOpeningTime'", TextView.class);
    target.bizAvgPrice = finder.findRequiredViewAsType(source, R.id.biz_avg_price, "field 'bizAvgPrice'", TextView.class);
    target.bizServeContainer = finder.findRequiredViewAsType(source, R.id.biz_serve_container, "field 'bizServeContainer'", FlowLayout.class);
    target.bizUtilLayout = finder.findRequiredViewAsType(source, R.id.biz_util_layout, "field 'bizUtilLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.biz_change_infor_btn, "field 'bizChangeInforBtn' and method 'onClick'");
    target.bizChangeInforBtn = finder.castView(view, R.id.biz_change_infor_btn, "field 'bizChangeInforBtn'", TextView.class);
    view2131690090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bizContainer = finder.findRequiredViewAsType(source, R.id.biz_container, "field 'bizContainer'", LinearLayout.class);
    target.scrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding views after its layout is released.
    target.bizMap = null;
    target.bizLeadToMapText = null;
    target.bizAddress = null;
    target.bizProvince = null;
    target.bizTel = null;
    target.bizOpeningTime = null;
    target.bizAvgPrice = null;
    target.bizServeContainer = null;
    target.bizUtilLayout = null;
    target.bizChangeInforBtn = null;
    target.bizContainer = null;
    target.scrollview = null;

    // The listeners capture target, so they are removed before the view references are dropped.
    view2131690082.setOnClickListener(null);
    view2131690082 = null;
    view2131690090.setOnClickListener(null);
    view2131690090 = null;

    this.target = null;
  }
}
