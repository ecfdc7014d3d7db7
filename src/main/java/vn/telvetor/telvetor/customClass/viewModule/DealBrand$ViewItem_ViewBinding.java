/*
 * Fills the @BindView fields of a DealBrand.ViewItem from its row layout. Clicks on the name
 * button, the phone text and the map button go to ViewItem.onClick through debouncing listeners.
 * Each view is looked up as required and cast to its field type. The three clickable views are
 * also kept here, so unbind can detach their listeners after it nulls the target's fields.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;

public class DealBrand$ViewItem_ViewBinding<T extends DealBrand.ViewItem> implements Unbinder {
  protected T target;

  private View bizNameBtnView;

  private View bizPhoneTextView;

  private View bizLeadToMapBtnView;

  public DealBrand$ViewItem_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type. ViewItem's
    // constructor catches and logs that, so later fields stay null.
    target.bizNameInd = finder.findRequiredViewAsType(source,R.id.biz_name_ind, "field 'bizNameInd'", ImageView.class);
    target.bizNameText = finder.findRequiredViewAsType(source,R.id.biz_name_text, "field 'bizNameText'", TextView.class);
    // This view serves as both a field and a click source, so it is found once, cast to
    // LinearLayout for the field, and kept for unbind.
    view = finder.findRequiredView(source,R.id.biz_name_btn, "field 'bizNameBtn' and method 'onClick'");
    target.bizNameBtn = finder.castView(view,R.id.biz_name_btn, "field 'bizNameBtn'", LinearLayout.class);
    bizNameBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source,R.id.biz_phone_text, "field 'bizPhoneText' and method 'onClick'");
    target.bizPhoneText = finder.castView(view,R.id.biz_phone_text, "field 'bizPhoneText'", TextView.class);
    bizPhoneTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.bizMapImg = finder.findRequiredViewAsType(source,R.id.biz_map_img, "field 'bizMapImg'", ImageView.class);
    view = finder.findRequiredView(source,R.id.biz_lead_to_map_btn, "field 'bizLeadToMapBtn' and method 'onClick'");
    target.bizLeadToMapBtn = finder.castView(view,R.id.biz_lead_to_map_btn, "field 'bizLeadToMapBtn'", LinearLayout.class);
    bizLeadToMapBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.bizContentContainer = finder.findRequiredViewAsType(source,R.id.biz_content_container, "field 'bizContentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bizNameInd = null;
    target.bizNameText = null;
    target.bizNameBtn = null;
    target.bizPhoneText = null;
    target.bizMapImg = null;
    target.bizLeadToMapBtn = null;
    target.bizContentContainer = null;

    // Listeners are detached through the kept view references, because the target's fields were
    // nulled just above.
    bizNameBtnView.setOnClickListener(null);
    bizNameBtnView = null;
    bizPhoneTextView.setOnClickListener(null);
    bizPhoneTextView = null;
    bizLeadToMapBtnView.setOnClickListener(null);
    bizLeadToMapBtnView = null;

    this.target = null;
  }
}
