/*
 * Fills and clears the view fields of a DealSpotlightFragment. The constructor looks up each of
 * twelve views in source by resource id and stores it on the target. unbind later sets every one
 * of those fields back to null and drops the target, so the two calls must come in that order and
 * unbind can run only once.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.joanzapata.iconify.widget.IconTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import vn.telvetor.telvetor.R;

public class DealSpotlight$DealSpotlightFragment_ViewBinding<T extends DealSpotlight.DealSpotlightFragment> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails when an id is absent or its view has another type, and the quoted
   * field text names the field in that error, so the layout passed as source must hold all twelve
   * ids with matching view types.
   */
  public DealSpotlight$DealSpotlightFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.dealImage = finder.findRequiredViewAsType(source, R.id.deal_image, "field 'dealImage'", ImageView.class);
    target.dealName = finder.findRequiredViewAsType(source, R.id.deal_name, "field 'dealName'", TextView.class);
    target.dealPrice = finder.findRequiredViewAsType(source, R.id.deal_price, "field 'dealPrice'", TextView.class);
    target.dealOriginalPrice = finder.findRequiredViewAsType(source, R.id.deal_original_price, "field 'dealOriginalPrice'", TextView.class);
    target.dealViewDealBtn = finder.findRequiredViewAsType(source, R.id.deal_view_deal_btn, "field 'dealViewDealBtn'", TextView.class);
    target.reviewAuthorAva = finder.findRequiredViewAsType(source, R.id.review_author_ava, "field 'reviewAuthorAva'", RoundedImageView.class);
    target.reviewAuthorName = finder.findRequiredViewAsType(source, R.id.review_author_name, "field 'reviewAuthorName'", TextView.class);
    target.reviewContainer = finder.findRequiredViewAsType(source, R.id.review_container, "field 'reviewContainer'", RelativeLayout.class);
    target.reviewContent = finder.findRequiredViewAsType(source, R.id.review_content, "field 'reviewContent'", IconTextView.class);
    target.loader = finder.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
    target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.dealDiscountPercent = finder.findRequiredViewAsType(source, R.id.deal_discount_percent, "field 'dealDiscountPercent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dealImage = null;
    target.dealName = null;
    target.dealPrice = null;
    target.dealOriginalPrice = null;
    target.dealViewDealBtn = null;
    target.reviewAuthorAva = null;
    target.reviewAuthorName = null;
    target.reviewContainer = null;
    target.reviewContent = null;
    target.loader = null;
    target.container = null;
    target.dealDiscountPercent = null;

    // Dropping the target both marks the binding as cleared for the check above and stops the
    // binding from holding the fragment.
    this.target = null;
  }
}
