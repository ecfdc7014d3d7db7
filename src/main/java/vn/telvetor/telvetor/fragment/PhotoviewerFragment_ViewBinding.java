/*
 * Fills and clears the nine view fields of PhotoviewerFragment. The constructor looks up each view
 * by id in the source and assigns it to the matching field. unbind sets all nine fields to null
 * and drops the target, so any later bound-field access on the fragment sees null.
 */
package vn.telvetor.telvetor.fragment;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.customClass.view.ImageViewViewPager;

public class PhotoviewerFragment_ViewBinding<T extends PhotoviewerFragment> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws when an id is missing or the view has another type, so a layout
   * without any one of these nine ids fails at bind time rather than later.
   */
  public PhotoviewerFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ImageViewViewPager.class);
    target.bizAva = finder.findRequiredViewAsType(source, R.id.biz_ava, "field 'bizAva'", RoundedImageView.class);
    target.bizName = finder.findRequiredViewAsType(source, R.id.biz_name, "field 'bizName'", TextView.class);
    target.bizAddress = finder.findRequiredViewAsType(source, R.id.biz_address, "field 'bizAddress'", TextView.class);
    target.bizRate = finder.findRequiredViewAsType(source, R.id.biz_rate, "field 'bizRate'", TextView.class);
    target.bizRateCount = finder.findRequiredViewAsType(source, R.id.biz_rate_count, "field 'bizRateCount'", TextView.class);
    target.bizContainer = finder.findRequiredViewAsType(source, R.id.biz_container, "field 'bizContainer'", RelativeLayout.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.imageContent = finder.findRequiredViewAsType(source, R.id.image_content, "field 'imageContent'", TextView.class);
  }

  /**
   * Can run only once: the first call nulls target, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.bizAva = null;
    target.bizName = null;
    target.bizAddress = null;
    target.bizRate = null;
    target.bizRateCount = null;
    target.bizContainer = null;
    target.header = null;
    target.imageContent = null;

    this.target = null;
  }
}
