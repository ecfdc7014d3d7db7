/*
 * Fills the location fragment's two layouts and its scroll view from the root view, throwing when
 * an id is missing or the view has another type. unbind nulls the same fields.
 */
package vn.telvetor.telvetor.fragment;

import android.support.v4.widget.NestedScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;

public class BrandDetail_LocationFragment_ViewBinding<T extends BrandDetail_LocationFragment> implements Unbinder {
  protected T target;

  public BrandDetail_LocationFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.brandContent = finder.findRequiredViewAsType(source, R.id.brand_content, "field 'brandContent'", LinearLayout.class);
    target.brandContainer = finder.findRequiredViewAsType(source, R.id.brand_container, "field 'brandContainer'", LinearLayout.class);
    target.scrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so calling it again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.brandContent = null;
    target.brandContainer = null;
    target.scrollview = null;

    this.target = null;
  }
}
