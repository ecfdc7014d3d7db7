/*
 * Fills the eight view fields of the half-width grid holder from the source, by id and type, and
 * clears them again on unbind. No click listeners are attached here; the adapter sets the card's
 * click handler itself each time it binds a deal.
 */
package vn.telvetor.telvetor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;

public class DealAdapter$ViewHolderHalf_ViewBinding<T extends DealAdapter.ViewHolderHalf>
  implements Unbinder {
  protected T target;

  public DealAdapter$ViewHolderHalf_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the given type, so the left and
    // right half layouts must both contain all eight ids.
    target.dealImageLarge = finder.findRequiredViewAsType(source, R.id.deal_image_large, "field 'dealImageLarge'", ImageView.class);
    target.dealAddress = finder.findRequiredViewAsType(source, R.id.deal_address, "field 'dealAddress'", TextView.class);
    target.dealName = finder.findRequiredViewAsType(source, R.id.deal_name, "field 'dealName'", TextView.class);
    target.dealDealDiscountPrice = finder.findRequiredViewAsType(source, R.id.deal_deal_discount_price, "field 'dealDealDiscountPrice'", TextView.class);
    target.dealOriginalPrice = finder.findRequiredViewAsType(source, R.id.deal_original_price, "field 'dealOriginalPrice'", TextView.class);
    target.dealNumOfBuyer = finder.findRequiredViewAsType(source, R.id.deal_num_of_buyer, "field 'dealNumOfBuyer'", TextView.class);
    target.dealLabelImage = finder.findRequiredViewAsType(source, R.id.deal_label_image, "field 'dealLabelImage'", ImageView.class);
    target.dealDiscountPercent = finder.findRequiredViewAsType(source, R.id.deal_discount_percent, "field 'dealDiscountPercent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dealImageLarge = null;
    target.dealAddress = null;
    target.dealName = null;
    target.dealDealDiscountPrice = null;
    target.dealOriginalPrice = null;
    target.dealNumOfBuyer = null;
    target.dealLabelImage = null;
    target.dealDiscountPercent = null;

    // Clearing target is what makes the check above fail on a later call.
    this.target = null;
  }
}
