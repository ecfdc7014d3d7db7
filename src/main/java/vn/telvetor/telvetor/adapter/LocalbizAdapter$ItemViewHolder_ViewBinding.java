/*
 * Fills the eight view fields of a business list item holder. Each view is looked up by resource
 * id in the given source and checked against its expected type. The holder is stored so that
 * unbind can later set all eight fields to null and drop it. The string passed with each lookup
 * names the field, for the error report when a required view is missing or has the wrong type.
 */
package vn.telvetor.telvetor.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;

import vn.telvetor.telvetor.R;

public class LocalbizAdapter$ItemViewHolder_ViewBinding<T extends LocalbizAdapter.ItemViewHolder> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  protected T target;

  public LocalbizAdapter$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.bizAva = finder.findRequiredViewAsType(source, R.id.biz_ava, "field 'bizAva'", RoundedImageView.class);
    target.bizHeartImg = finder.findRequiredViewAsType(source, R.id.biz_heart_img, "field 'bizHeartImg'", ImageView.class);
    target.bizHeartText = finder.findRequiredViewAsType(source, R.id.biz_heart_text, "field 'bizHeartText'", TextView.class);
    target.bizHeartBtn = finder.findRequiredViewAsType(source, R.id.biz_heart_btn, "field 'bizHeartBtn'", LinearLayout.class);
    target.bizName = finder.findRequiredViewAsType(source, R.id.biz_name, "field 'bizName'", TextView.class);
    target.bizAddress = finder.findRequiredViewAsType(source, R.id.biz_address, "field 'bizAddress'", TextView.class);
    target.bizRate = finder.findRequiredViewAsType(source, R.id.biz_rate, "field 'bizRate'", TextView.class);
    target.bizRateCount = finder.findRequiredViewAsType(source, R.id.biz_rate_count, "field 'bizRateCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bizAva = null;
    target.bizHeartImg = null;
    target.bizHeartText = null;
    target.bizHeartBtn = null;
    target.bizName = null;
    target.bizAddress = null;
    target.bizRate = null;
    target.bizRateCount = null;

    this.target = null;
  }
}
