/*
 * Ties the five deal-card views of an item holder to the row view and releases them on unbind. The
 * adapter's ItemViewHolder constructor triggers this through ButterKnife.bind, before any
 * onBindViewHolder call reads the fields.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;

import vn.telvetor.telvetor.R;

public class HomeDealCollection$HomeDealCollectionAdapter$ItemViewHolder_ViewBinding<T extends HomeDealCollection.HomeDealCollectionAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public HomeDealCollection$HomeDealCollectionAdapter$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if deal_image is absent or is not a RoundedImageView, so the
    // item layout must provide each of these ids with the matching widget type.
    target.dealImage = finder.findRequiredViewAsType(source, R.id.deal_image, "field 'dealImage'", RoundedImageView.class);
    target.dealDiscountPrice = finder.findRequiredViewAsType(source, R.id.deal_discount_price, "field 'dealDiscountPrice'", TextView.class);
    target.dealOriginalPrice = finder.findRequiredViewAsType(source, R.id.deal_original_price, "field 'dealOriginalPrice'", TextView.class);
    target.dealName = finder.findRequiredViewAsType(source, R.id.deal_name, "field 'dealName'", TextView.class);
    target.dealDiscountPercent = finder.findRequiredViewAsType(source, R.id.deal_discount_percent, "field 'dealDiscountPercent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing twice is rejected; because target is nulled last, this check catches any repeat
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dealImage = null;
    target.dealDiscountPrice = null;
    target.dealOriginalPrice = null;
    target.dealName = null;
    target.dealDiscountPercent = null;

    this.target = null;
  }
}
