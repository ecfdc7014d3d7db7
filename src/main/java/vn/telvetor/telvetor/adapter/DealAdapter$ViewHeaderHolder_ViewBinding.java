/*
 * Looks up the header's three buttons, its display-mode image and its sort label in the source,
 * stores them on the holder, and sends every button click to the holder's onClick through a
 * debouncing listener. The constructor does all the lookups at once and fails if a required view
 * is missing or has the wrong type. unbind reverses this: it clears the holder's fields and the
 * three listeners, and it can run only once.
 */
package vn.telvetor.telvetor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;

public class DealAdapter$ViewHeaderHolder_ViewBinding<T extends DealAdapter.ViewHeaderHolder>
  implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the filter button; the next two fields do
   * the same for the sort and display buttons.
   */
  private View view2131690126;

  private View view2131690127;

  private View view2131690129;

  public DealAdapter$ViewHeaderHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and the method in that error.
    view = finder.findRequiredView(source, R.id.deal_header_filter_btn, "field 'dealHeaderFilterBtn' and method 'onClick'");
    target.dealHeaderFilterBtn = finder.castView(view, R.id.deal_header_filter_btn, "field 'dealHeaderFilterBtn'", LinearLayout.class);
    view2131690126 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.deal_header_sort_btn, "field 'dealHeaderSortBtn' and method 'onClick'");
    target.dealHeaderSortBtn = finder.castView(view, R.id.deal_header_sort_btn, "field 'dealHeaderSortBtn'", LinearLayout.class);
    view2131690127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.deal_header_display_btn, "field 'dealHeaderDisplayBtn' and method 'onClick'");
    target.dealHeaderDisplayBtn = finder.castView(view, R.id.deal_header_display_btn, "field 'dealHeaderDisplayBtn'", LinearLayout.class);
    view2131690129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The image and the label get no listener, so unbind only nulls them.
    target.dealHeaderDisplayBtnImg = finder.findRequiredViewAsType(source, R.id.deal_header_display_btn_img, "field 'dealHeaderDisplayBtnImg'", ImageView.class);
    target.dealHeaderSortText = finder.findRequiredViewAsType(source, R.id.deal_header_sort_text, "field 'dealHeaderSortText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dealHeaderFilterBtn = null;
    target.dealHeaderSortBtn = null;
    target.dealHeaderDisplayBtn = null;
    target.dealHeaderDisplayBtnImg = null;
    target.dealHeaderSortText = null;

    // Removing the listeners drops the anonymous classes' references to target, so the views no
    // longer reach the holder.
    view2131690126.setOnClickListener(null);
    view2131690126 = null;
    view2131690127.setOnClickListener(null);
    view2131690127 = null;
    view2131690129.setOnClickListener(null);
    view2131690129 = null;

    // Nulling target last marks this binding as used; the check at the top of unbind tests exactly
    // this.
    this.target = null;
  }
}
