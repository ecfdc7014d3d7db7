/*
 * Fills a footer holder's dealImage from the row view and clears it again on unbind. The lookup
 * runs in the constructor, so the holder is ready as soon as construction returns.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;

public class HomeDealCollection$HomeDealCollectionAdapter$FooterViewHolder_ViewBinding<T extends HomeDealCollection.HomeDealCollectionAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  public HomeDealCollection$HomeDealCollectionAdapter$FooterViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.dealImage = finder.findRequiredViewAsType(source, R.id.deal_image, "field 'dealImage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dealImage = null;

    this.target = null;
  }
}
