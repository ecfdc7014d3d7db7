/*
 * Assigns a deal cell holder's image and four text views from the cell's layout, then releases
 * them on unbind. Each required lookup searches source for its id and casts the view. A layout
 * that lacks one of these ids therefore fails when the binding is constructed, not when the field
 * is first used.
 */
package vn.telvetor.telvetor.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;

import vn.telvetor.telvetor.R;

public class HomeAdapter$HomeDealCollectionAdapter$ItemViewHolder_ViewBinding<T extends HomeAdapter.HomeDealCollectionAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public HomeAdapter$HomeDealCollectionAdapter$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.dealImage = finder.findRequiredViewAsType(source, R.id.deal_image, "field 'dealImage'", RoundedImageView.class);
    target.dealDiscountPrice = finder.findRequiredViewAsType(source, R.id.deal_discount_price, "field 'dealDiscountPrice'", TextView.class);
    target.dealOriginalPrice = finder.findRequiredViewAsType(source, R.id.deal_original_price, "field 'dealOriginalPrice'", TextView.class);
    target.dealName = finder.findRequiredViewAsType(source, R.id.deal_name, "field 'dealName'", TextView.class);
    target.dealDiscountPercent = finder.findRequiredViewAsType(source, R.id.deal_discount_percent, "field 'dealDiscountPercent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared it
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dealImage = null;
    target.dealDiscountPrice = null;
    target.dealOriginalPrice = null;
    target.dealName = null;
    target.dealDiscountPercent = null;

    this.target = null;
  }
}
