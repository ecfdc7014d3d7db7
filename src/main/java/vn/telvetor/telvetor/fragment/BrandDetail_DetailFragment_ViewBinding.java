/*
 * Fills the detail fragment's view fields and routes taps on the website text to the fragment's
 * onClick, then undoes both on unbind. Lookups throw when an id is missing or the view has another
 * type. The website view is also kept here, so unbind can remove its listener. A second unbind
 * throws.
 */
package vn.telvetor.telvetor.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.apmem.tools.layouts.FlowLayout;

import vn.telvetor.telvetor.R;

public class BrandDetail_DetailFragment_ViewBinding<T extends BrandDetail_DetailFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the website view so unbind can take off the listener that was set on it.
   */
  private View view2131690102;

  public BrandDetail_DetailFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.bizTel = finder.findRequiredViewAsType(source, R.id.biz_tel, "field 'bizTel'", TextView.class);
    target.bizServeContainer = finder.findRequiredViewAsType(source, R.id.biz_serve_container, "field 'bizServeContainer'", FlowLayout.class);
    // The lookup and the cast are separate steps, so the same view can receive both the field and
    // the click listener.
    View view = finder.findRequiredView(source, R.id.brand_website, "field 'brandWebsite' and method 'onClick'");
    target.brandWebsite = finder.castView(view, R.id.brand_website, "field 'brandWebsite'", TextView.class);
    view2131690102 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // then forwards the click to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.scrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.brandWebsiteContainer = finder.findRequiredViewAsType(source, R.id.brand_website_container, "field 'brandWebsiteContainer'", LinearLayout.class);
    target.bizContainer = finder.findRequiredViewAsType(source, R.id.biz_container, "field 'bizContainer'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bizTel = null;
    target.bizServeContainer = null;
    target.brandWebsite = null;
    target.scrollview = null;
    target.brandWebsiteContainer = null;
    target.bizContainer = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    view2131690102.setOnClickListener(null);
    view2131690102 = null;

    this.target = null;
  }
}
