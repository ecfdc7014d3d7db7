/*
 * Fills every view field of a deal row ViewHolder from the source view when constructed, and nulls
 * them all in unbind. The constructor and unbind touch the same eleven fields, so a field added to
 * the holder must be assigned and cleared in both places.
 */
package vn.telvetor.telvetor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.customClass.view.SquaredImageView;

public class DealCollectionAdapter$ViewHolder_ViewBinding<T extends DealCollectionAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being bound; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  public DealCollectionAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails at once if its id is absent from the row layout or the view is not of the
    // requested class, and the quoted field name is used in that failure's message.
    target.dealImageLarge = finder.findRequiredViewAsType(source, R.id.deal_image_large, "field 'dealImageLarge'", ImageView.class);
    target.dealImageText7 = finder.findRequiredViewAsType(source, R.id.deal_image_text_7, "field 'dealImageText7'", TextView.class);
    target.dealAddress = finder.findRequiredViewAsType(source, R.id.deal_address, "field 'dealAddress'", TextView.class);
    target.dealName = finder.findRequiredViewAsType(source, R.id.deal_name, "field 'dealName'", TextView.class);
    target.dealViewDealBtn = finder.findRequiredViewAsType(source, R.id.deal_view_deal_btn, "field 'dealViewDealBtn'", TextView.class);
    target.dealDealDiscountPrice = finder.findRequiredViewAsType(source, R.id.deal_deal_discount_price, "field 'dealDealDiscountPrice'", TextView.class);
    target.dealOriginalPrice = finder.findRequiredViewAsType(source, R.id.deal_original_price, "field 'dealOriginalPrice'", TextView.class);
    target.dealNumOfBuyer = finder.findRequiredViewAsType(source, R.id.deal_num_of_buyer, "field 'dealNumOfBuyer'", TextView.class);
    target.dealDiscountPercent = finder.findRequiredViewAsType(source, R.id.deal_discount_percent, "field 'dealDiscountPercent'", TextView.class);
    target.dealLabelImage = finder.findRequiredViewAsType(source, R.id.deal_label_image, "field 'dealLabelImage'", ImageView.class);
    // The six thumbnails are gathered into one list in id order 1 to 6, so list index i is
    // deal_image_(i+1); the adapter relies on this order when it shows photo i+1 in slot i.
    target.dealImages = Utils.listOf(new SquaredImageView[]{
        finder.findRequiredViewAsType(source, R.id.deal_image_1, "field 'dealImages'", SquaredImageView.class),
        finder.findRequiredViewAsType(source, R.id.deal_image_2, "field 'dealImages'", SquaredImageView.class),
        finder.findRequiredViewAsType(source, R.id.deal_image_3, "field 'dealImages'", SquaredImageView.class),
        finder.findRequiredViewAsType(source, R.id.deal_image_4, "field 'dealImages'", SquaredImageView.class),
        finder.findRequiredViewAsType(source, R.id.deal_image_5, "field 'dealImages'", SquaredImageView.class),
        finder.findRequiredViewAsType(source, R.id.deal_image_6, "field 'dealImages'", SquaredImageView.class)});
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dealImageLarge = null;
    target.dealImageText7 = null;
    target.dealAddress = null;
    target.dealName = null;
    target.dealViewDealBtn = null;
    target.dealDealDiscountPrice = null;
    target.dealOriginalPrice = null;
    target.dealNumOfBuyer = null;
    target.dealDiscountPercent = null;
    target.dealLabelImage = null;
    target.dealImages = null;

    // Dropping the reference releases the holder and marks this binding as cleared.
    this.target = null;
  }
}
