/*
 * Binds the footer cell's single deal_image view, which is a RelativeLayout here, and releases it
 * on unbind.
 */
package vn.telvetor.telvetor.adapter;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;

public class HomeAdapter$HomeDealCollectionAdapter$FooterViewHolder_ViewBinding<T extends HomeAdapter.HomeDealCollectionAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  public HomeAdapter$HomeDealCollectionAdapter$FooterViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup is scoped to source, so the same id can name the rounded image in the deal cell's
    // separate layout.
    target.dealImage = finder.findRequiredViewAsType(source, R.id.deal_image, "field 'dealImage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dealImage = null;

    this.target = null;
  }
}
