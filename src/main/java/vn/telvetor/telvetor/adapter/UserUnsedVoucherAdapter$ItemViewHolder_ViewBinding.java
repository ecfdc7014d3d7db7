/*
 * Binds the ten row views of a voucher list item to the holder's fields and later clears them. The
 * constructor looks up each view by its id and stores it in the matching field. unbind releases
 * those references and the holder, so a binding can be cleared only once.
 */
package vn.telvetor.telvetor.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;

import vn.telvetor.telvetor.R;

public class UserUnsedVoucherAdapter$ItemViewHolder_ViewBinding<T extends UserUnsedVoucherAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup requires the view to exist with the given type; the quoted field name is the text
   * used in the error when a layout lacks that id.
   */
  public UserUnsedVoucherAdapter$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.numOfVouchers = finder.findRequiredViewAsType(source, R.id.numofvouchers, "field 'numOfVouchers'", TextView.class);
    target.bizAddress = finder.findRequiredViewAsType(source, R.id.biz_address, "field 'bizAddress'", TextView.class);
    target.dealImage = finder.findRequiredViewAsType(source, R.id.deal_image, "field 'dealImage'", RoundedImageView.class);
    target.dealName = finder.findRequiredViewAsType(source, R.id.deal_name, "field 'dealName'", TextView.class);
    target.bizAva = finder.findRequiredViewAsType(source, R.id.biz_ava, "field 'bizAva'", RoundedImageView.class);
    target.bizName = finder.findRequiredViewAsType(source, R.id.biz_name, "field 'bizName'", TextView.class);
    target.voucherBuyfrom = finder.findRequiredViewAsType(source, R.id.voucher_buyfrom, "field 'voucherBuyfrom'", TextView.class);
    target.voucherBuydate = finder.findRequiredViewAsType(source, R.id.voucher_buydate, "field 'voucherBuydate'", TextView.class);
    target.voucherExpdate = finder.findRequiredViewAsType(source, R.id.voucher_expdate, "field 'voucherExpdate'", TextView.class);
    target.viewDealBtn = finder.findRequiredViewAsType(source, R.id.view_deal_btn, "field 'viewDealBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.numOfVouchers = null;
    target.bizAddress = null;
    target.dealImage = null;
    target.dealName = null;
    target.bizAva = null;
    target.bizName = null;
    target.voucherBuyfrom = null;
    target.voucherBuydate = null;
    target.voucherExpdate = null;
    target.viewDealBtn = null;

    // Clearing target last is what makes a repeated unbind detectable by the check above.
    this.target = null;
  }
}
