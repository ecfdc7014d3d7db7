/*
 * Fills the deal fragment's empty-state, list and swipe-layout fields from its root view, and
 * nulls them again on unbind. Each lookup uses findRequiredViewAsType, so a missing id or a view
 * of another type throws during binding. The held target is the only state. Once unbind has
 * cleared it, a further unbind call throws.
 */
package vn.telvetor.telvetor.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.customClass.view.NonInterceptedViewPagerSwipeRefreshLayout;

public class BrandDetail_DealFragment_ViewBinding<T extends BrandDetail_DealFragment> implements Unbinder {
  protected T target;

  public BrandDetail_DealFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.notfoundIcon = finder.findRequiredViewAsType(source, R.id.notfound_icon, "field 'notfoundIcon'", ImageView.class);
    target.notfoundText = finder.findRequiredViewAsType(source, R.id.notfound_text, "field 'notfoundText'", TextView.class);
    target.notfoundSubtext = finder.findRequiredViewAsType(source, R.id.notfound_subtext, "field 'notfoundSubtext'", TextView.class);
    target.notfoundContainer = finder.findRequiredViewAsType(source, R.id.notfound_container, "field 'notfoundContainer'", LinearLayout.class);
    target.homeFeedRecyclerview = finder.findRequiredViewAsType(source, R.id.home_feed_recyclerview, "field 'homeFeedRecyclerview'", RecyclerView.class);
    target.homeFeedSwiper = finder.findRequiredViewAsType(source, R.id.home_feed_swiper, "field 'homeFeedSwiper'", NonInterceptedViewPagerSwipeRefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.notfoundIcon = null;
    target.notfoundText = null;
    target.notfoundSubtext = null;
    target.notfoundContainer = null;
    target.homeFeedRecyclerview = null;
    target.homeFeedSwiper = null;

    // After this, the fragment's view fields stay null until it is bound again.
    this.target = null;
  }
}
