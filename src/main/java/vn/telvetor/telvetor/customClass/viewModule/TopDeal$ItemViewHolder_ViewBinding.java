/*
 * Binds the seven deal-row views of a TopDeal.ItemViewHolder by id, and clears them on unbind. The
 * constructor fills each field through Finder.findRequiredViewAsType, which fails if the view is
 * missing or has another type, naming the field in its message. unbind nulls every field and then
 * the stored target. It may therefore run only once; a second call finds a null target and throws
 * IllegalStateException.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;

import vn.telvetor.telvetor.R;

public class TopDeal$ItemViewHolder_ViewBinding<T extends TopDeal.ItemViewHolder> implements Unbinder {
  /**
   * Set to null by unbind. The null value marks these bindings as already cleared.
   */
  protected T target;

  public TopDeal$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.dealImage = finder.findRequiredViewAsType(source, R.id.deal_image, "field 'dealImage'", RoundedImageView.class);
    target.dealName = finder.findRequiredViewAsType(source, R.id.deal_name, "field 'dealName'", TextView.class);
    target.dealPrice = finder.findRequiredViewAsType(source, R.id.deal_price, "field 'dealPrice'", TextView.class);
    target.dealOriginalPrice = finder.findRequiredViewAsType(source, R.id.deal_original_price, "field 'dealOriginalPrice'", TextView.class);
    target.dealNumOfBuyer = finder.findRequiredViewAsType(source, R.id.deal_num_of_buyer, "field 'dealNumOfBuyer'", TextView.class);
    target.followbtnImg = finder.findRequiredViewAsType(source, R.id.followbtn_img, "field 'followbtnImg'", ImageView.class);
    target.followBtn = finder.findRequiredViewAsType(source, R.id.follow_btn, "field 'followBtn'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dealImage = null;
    target.dealName = null;
    target.dealPrice = null;
    target.dealOriginalPrice = null;
    target.dealNumOfBuyer = null;
    target.followbtnImg = null;
    target.followBtn = null;

    this.target = null;
  }
}
