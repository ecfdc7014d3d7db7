/*
 * Links a DealDetail_TermOfUseFragment to its layout; unbind must come after the constructor and
 * clears what the constructor set.
 */
package vn.telvetor.telvetor.fragment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;

/**
 * Binds the one view field of DealDetail_TermOfUseFragment and sets no click handlers.
 */
public class DealDetail_TermOfUseFragment_ViewBinding<T extends DealDetail_TermOfUseFragment> implements Unbinder {
  protected T target;

  public DealDetail_TermOfUseFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Butter Knife's required lookup fails when the layout has no dealmenu_container view or that
    // view is not a LinearLayout.
    target.dealTOUContainer = finder.findRequiredViewAsType(source, R.id.dealmenu_container, "field 'dealTOUContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dealTOUContainer = null;

    this.target = null;
  }
}
