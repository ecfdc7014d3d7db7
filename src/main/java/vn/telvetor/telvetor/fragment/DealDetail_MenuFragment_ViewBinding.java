/*
 * Connects a DealDetail_MenuFragment to its layout. The constructor stores seven views, found by
 * id, in the fragment's fields. unbind nulls those fields and can run once, since target is
 * cleared at its end. None of these views gets a click listener, so there is nothing else to
 * detach.
 */
package vn.telvetor.telvetor.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;

public class DealDetail_MenuFragment_ViewBinding<T extends DealDetail_MenuFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails if the layout lacks the id or holds a view of another type.
   */
  public DealDetail_MenuFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.dealMenuContainer = finder.findRequiredViewAsType(source, R.id.dealmenu_container, "field 'dealMenuContainer'", LinearLayout.class);
    target.notfoundIcon = finder.findRequiredViewAsType(source, R.id.notfound_icon, "field 'notfoundIcon'", ImageView.class);
    target.notfoundText = finder.findRequiredViewAsType(source, R.id.notfound_text, "field 'notfoundText'", TextView.class);
    target.notfoundSubtext = finder.findRequiredViewAsType(source, R.id.notfound_subtext, "field 'notfoundSubtext'", TextView.class);
    target.notfoundContainer = finder.findRequiredViewAsType(source, R.id.notfound_container, "field 'notfoundContainer'", LinearLayout.class);
    target.scrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.cardContainer = finder.findRequiredViewAsType(source, R.id.card_container, "field 'cardContainer'", CardView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dealMenuContainer = null;
    target.notfoundIcon = null;
    target.notfoundText = null;
    target.notfoundSubtext = null;
    target.notfoundContainer = null;
    target.scrollview = null;
    target.cardContainer = null;

    this.target = null;
  }
}
