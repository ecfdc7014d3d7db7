/*
 * Connects a DealDetail_LocationFragment to its inflated layout. The constructor looks up twenty
 * views by id, stores each in a field of the fragment, and wires two of them to the fragment's
 * onClick. unbind reverses that work by clearing every field and both listeners. It can run only
 * once per binding, since it throws after target has been cleared. The two clickable views are
 * also held in fields of this class so unbind can still reach them after the fragment's fields are
 * nulled.
 */
package vn.telvetor.telvetor.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.joanzapata.iconify.widget.IconButton;
import com.makeramen.roundedimageview.RoundedImageView;

import vn.telvetor.telvetor.R;

public class DealDetail_LocationFragment_ViewBinding<T extends DealDetail_LocationFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Held only so unbind can detach the click listener from this view; the fragment's own field is
   * already null by then.
   */
  private View bizHeartBtnView;

  private View bizLeadToMapTextView;

  /**
   * Each lookup in source fails if the id is missing or the view has another type, so the layout
   * must contain all twenty ids before the fragment can bind.
   */
  public DealDetail_LocationFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.bizAva = finder.findRequiredViewAsType(source, R.id.biz_ava, "field 'bizAva'", RoundedImageView.class);
    View view;
    // The view is first found untyped so the same object can get both the field and the listener;
    // the typed lookup below searches from that view, which matches its own id.
    view = finder.findRequiredView(source, R.id.biz_heart_btn, "field 'bizHeartBtn' and method 'onClick'");
    target.bizHeartBtn = finder.findRequiredViewAsType(view, R.id.biz_heart_btn, "field 'bizHeartBtn'", IconButton.class);
    bizHeartBtnView = view;
    // Both clickable views forward to the same target.onClick, so the fragment must tell them
    // apart by the View argument; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bizName = finder.findRequiredViewAsType(source, R.id.biz_name, "field 'bizName'", TextView.class);
    target.bizRate = finder.findRequiredViewAsType(source, R.id.biz_rate, "field 'bizRate'", TextView.class);
    target.bizRateCount = finder.findRequiredViewAsType(source, R.id.biz_rate_count, "field 'bizRateCount'", TextView.class);
    target.bizBtn = finder.findRequiredViewAsType(source, R.id.biz_btn, "field 'bizBtn'", RelativeLayout.class);
    target.bizMap = finder.findRequiredViewAsType(source, R.id.biz_map, "field 'bizMap'", ImageView.class);
    view = finder.findRequiredView(source, R.id.biz_lead_to_map_text, "field 'bizLeadToMapText' and method 'onClick'");
    target.bizLeadToMapText = finder.findRequiredViewAsType(view, R.id.biz_lead_to_map_text, "field 'bizLeadToMapText'", TextView.class);
    bizLeadToMapTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bizAddress = finder.findRequiredViewAsType(source, R.id.biz_address, "field 'bizAddress'", TextView.class);
    target.bizProvince = finder.findRequiredViewAsType(source, R.id.biz_province, "field 'bizProvince'", TextView.class);
    target.bizContentContainer = finder.findRequiredViewAsType(source, R.id.biz_content_container, "field 'bizContentContainer'", CardView.class);
    target.brandAva = finder.findRequiredViewAsType(source, R.id.brand_ava, "field 'brandAva'", RoundedImageView.class);
    // Bound as a field only; unlike bizHeartBtn, it gets no click listener here.
    target.brandHeartBtn = finder.findRequiredViewAsType(source, R.id.brand_heart_btn, "field 'brandHeartBtn'", IconButton.class);
    target.brandName = finder.findRequiredViewAsType(source, R.id.brand_name, "field 'brandName'", TextView.class);
    target.brandDealCount = finder.findRequiredViewAsType(source, R.id.brand_deal_count, "field 'brandDealCount'", TextView.class);
    target.brandBtn = finder.findRequiredViewAsType(source, R.id.brand_btn, "field 'brandBtn'", RelativeLayout.class);
    target.brandContent = finder.findRequiredViewAsType(source, R.id.brand_content, "field 'brandContent'", LinearLayout.class);
    target.brandContainer = finder.findRequiredViewAsType(source, R.id.brand_container, "field 'brandContainer'", LinearLayout.class);
    target.scrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.bizDetailAddress = finder.findRequiredViewAsType(source, R.id.biz_detail_address, "field 'bizDetailAddress'", TextView.class);
  }

  /**
   * Nulls the fragment's view fields first, then detaches both listeners, and clears target last.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding ends here with an exception instead of touching
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bizAva = null;
    target.bizHeartBtn = null;
    target.bizName = null;
    target.bizRate = null;
    target.bizRateCount = null;
    target.bizBtn = null;
    target.bizMap = null;
    target.bizLeadToMapText = null;
    target.bizAddress = null;
    target.bizProvince = null;
    target.bizContentContainer = null;
    target.brandAva = null;
    target.brandHeartBtn = null;
    target.brandName = null;
    target.brandDealCount = null;
    target.brandBtn = null;
    target.brandContent = null;
    target.brandContainer = null;
    target.scrollview = null;
    target.bizDetailAddress = null;

    // The anonymous listener captures target, so removing it stops this view from keeping the
    // fragment reachable.
    bizHeartBtnView.setOnClickListener(null);
    bizHeartBtnView = null;
    bizLeadToMapTextView.setOnClickListener(null);
    bizLeadToMapTextView = null;

    this.target = null;
  }
}
