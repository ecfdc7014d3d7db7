/*
 * Assigns BizDetail_PhotoFragment's eight bound views from a layout through the Finder, and clears
 * them again on unbind. No click listeners are set, so unbind only nulls fields.
 */
package vn.telvetor.telvetor.fragment;

import android.support.v4.widget.NestedScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;

public class BizDetail_PhotoFragment_ViewBinding<T extends BizDetail_PhotoFragment> implements Unbinder {
  protected T target;

  public BizDetail_PhotoFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or of another type, so
    // the layout must contain all eight ids.
    target.notfoundIcon = finder.findRequiredViewAsType(source, R.id.notfound_icon, "field 'notfoundIcon'", ImageView.class);
    target.notfoundText = finder.findRequiredViewAsType(source, R.id.notfound_text, "field 'notfoundText'", TextView.class);
    target.notfoundSubtext = finder.findRequiredViewAsType(source, R.id.notfound_subtext, "field 'notfoundSubtext'", TextView.class);
    target.notfoundContainer = finder.findRequiredViewAsType(source, R.id.notfound_container, "field 'notfoundContainer'", LinearLayout.class);
    target.leftLayout = finder.findRequiredViewAsType(source, R.id.leftLayout, "field 'leftLayout'", LinearLayout.class);
    target.rightLayout = finder.findRequiredViewAsType(source, R.id.rightLayout, "field 'rightLayout'", LinearLayout.class);
    target.contentContainer = finder.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", LinearLayout.class);
    target.scrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.notfoundIcon = null;
    target.notfoundText = null;
    target.notfoundSubtext = null;
    target.notfoundContainer = null;
    target.leftLayout = null;
    target.rightLayout = null;
    target.contentContainer = null;
    target.scrollview = null;

    this.target = null;
  }
}
