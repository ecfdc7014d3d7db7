/*
 * Fills the eight view fields of a LocalbizOldAdapter item holder from its row layout when
 * constructed, and clears them again on unbind. The constructor keeps the holder as target, then
 * looks each field up by its layout id through the finder as a required view of the stated type.
 * unbind nulls the same eight fields and then target, so each binding is used as construct once,
 * unbind once.
 */
package vn.telvetor.telvetor.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;

import vn.telvetor.telvetor.R;

public class LocalbizOldAdapter$ItemViewHolder_ViewBinding<T extends LocalbizOldAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public LocalbizOldAdapter$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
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
    // A second unbind finds target already null and throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bizAva = null;
    target.bizHeartImg = null;
    target.bizHeartText = null;
    target.bizHeartBtn = null;
    target.bizName = null;
    target.bizAddress = null;
    target.bizRate = null;
    target.bizRateCount = null;

    // Clearing target last is what makes any repeated unbind fail at the check above.
    this.target = null;
  }
}
