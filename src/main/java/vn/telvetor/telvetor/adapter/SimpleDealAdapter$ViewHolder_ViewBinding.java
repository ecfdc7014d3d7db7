/*
 * Binds, and later clears, the view fields of a SimpleDealAdapter.ViewHolder. The constructor
 * looks up each view by resource id in the source through the Finder, casts it to the declared
 * type and stores it on the target. findRequiredViewAsType fails when a view is absent, so the
 * item layout must contain every listed id. The binding keeps the target so that unbind can null
 * the same fields, and unbind can succeed only once.
 */
package vn.telvetor.telvetor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.customClass.view.SquaredImageView;

public class SimpleDealAdapter$ViewHolder_ViewBinding<T extends SimpleDealAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  public SimpleDealAdapter$ViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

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
    // The six square thumbnails go into one list in id order, so index 0 of dealImages is
    // deal_image_1 and index 5 is deal_image_6; the adapter relies on this order when it fills the
    // slots.
    target.dealImages = Utils.listOf((SquaredImageView) finder.findRequiredViewAsType(source, R.id.deal_image_1, "field 'dealImages'", SquaredImageView.class), (SquaredImageView) finder.findRequiredViewAsType(source, R.id.deal_image_2, "field 'dealImages'", SquaredImageView.class), (SquaredImageView) finder.findRequiredViewAsType(source, R.id.deal_image_3, "field 'dealImages'", SquaredImageView.class), (SquaredImageView) finder.findRequiredViewAsType(source, R.id.deal_image_4, "field 'dealImages'", SquaredImageView.class), (SquaredImageView) finder.findRequiredViewAsType(source, R.id.deal_image_5, "field 'dealImages'", SquaredImageView.class), (SquaredImageView) finder.findRequiredViewAsType(source, R.id.deal_image_6, "field 'dealImages'", SquaredImageView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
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

    // Dropping the reference marks this binding as spent, which is what makes a repeated unbind
    // throw.
    this.target = null;
  }
}
