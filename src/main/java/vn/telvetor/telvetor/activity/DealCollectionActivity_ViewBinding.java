/*
 * Connects each view field of a DealCollectionActivity to its layout view, wires the back button's
 * click to the activity's onClick, and undoes both in unbind. The back button view is also kept in
 * its own field, because unbind still needs it to remove the click listener after the target's
 * fields are nulled.
 */
package vn.telvetor.telvetor.activity;

import android.support.v7.widget.RecyclerView;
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
import vn.telvetor.telvetor.customClass.view.FontText;
import vn.telvetor.telvetor.customClass.view.NonInterceptedViewPagerSwipeRefreshLayout;

public class DealCollectionActivity_ViewBinding<T extends DealCollectionActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back button apart from target.backbtn, which unbind clears before this field is
   * used.
   */
  private View view2131689673;

  public DealCollectionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Found once as a plain View because it serves both the field and the click handler; the
    // description names both for the failure message.
    view = finder.findRequiredView(source, R.id.backbtn, "field 'backbtn' and method 'onClick'");
    // The view just found is checked as an ImageView.
    target.backbtn = finder.castView(view, R.id.backbtn, "field 'backbtn'", ImageView.class);
    view2131689673 = view;
    // DebouncingOnClickListener filters out clicks that follow another in quick succession, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.headerImage = finder.findRequiredViewAsType(source, R.id.header_image, "field 'headerImage'", KenBurnsView.class);
    target.headerTitle = finder.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", FontText.class);
    // anchor is bound as a plain View with no type check, matching its View field.
    target.anchor = finder.findRequiredView(source, R.id.anchor, "field 'anchor'");
    target.headerContentText = finder.findRequiredViewAsType(source, R.id.header_content_text, "field 'headerContentText'", FontText.class);
    target.headerContent = finder.findRequiredViewAsType(source, R.id.header_content, "field 'headerContent'", RelativeLayout.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.activityDealCollection = finder.findRequiredViewAsType(source, R.id.activity_deal_collection, "field 'activityDealCollection'", LinearLayout.class);
    target.swiper = finder.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", NonInterceptedViewPagerSwipeRefreshLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backbtn = null;
    target.headerImage = null;
    target.headerTitle = null;
    target.anchor = null;
    target.headerContentText = null;
    target.headerContent = null;
    target.header = null;
    target.recyclerView = null;
    target.activityDealCollection = null;
    target.swiper = null;
    target.title = null;

    // Removing the listener stops taps from reaching onClick on an activity whose bindings are
    // gone.
    view2131689673.setOnClickListener(null);
    view2131689673 = null;

    this.target = null;
  }
}
