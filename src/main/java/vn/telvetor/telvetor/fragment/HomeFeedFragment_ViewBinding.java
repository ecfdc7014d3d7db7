/*
 * Assigns HomeFeedFragment's bound view fields from views looked up in a source, wires the retry
 * panel's clicks to the fragment's onClick, and undoes both in unbind.
 */
package vn.telvetor.telvetor.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.customClass.view.NonInterceptedViewPagerSwipeRefreshLayout;

public class HomeFeedFragment_ViewBinding<T extends HomeFeedFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the retry panel so unbind can remove the click listener set on it.
   */
  private View view2131690391;

  public HomeFeedFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup names the field in its description, so a missing view or one of the wrong type
    // points to the field that needs it.
    target.notfoundIcon = finder.findRequiredViewAsType(source, R.id.notfound_icon, "field 'notfoundIcon'", ImageView.class);
    target.notfoundText = finder.findRequiredViewAsType(source, R.id.notfound_text, "field 'notfoundText'", TextView.class);
    target.notfoundSubtext = finder.findRequiredViewAsType(source, R.id.notfound_subtext, "field 'notfoundSubtext'", TextView.class);
    view = finder.findRequiredView(source, R.id.notfound_container, "field 'notfoundContainer' and method 'onClick'");
    target.notfoundContainer = finder.castView(view, R.id.notfound_container, "field 'notfoundContainer'", LinearLayout.class);
    view2131690391 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding the view to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeFeedRecyclerview = finder.findRequiredViewAsType(source, R.id.home_feed_recyclerview, "field 'homeFeedRecyclerview'", RecyclerView.class);
    target.homeFeedSwiper = finder.findRequiredViewAsType(source, R.id.home_feed_swiper, "field 'homeFeedSwiper'", NonInterceptedViewPagerSwipeRefreshLayout.class);
  }

  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.notfoundIcon = null;
    target.notfoundText = null;
    target.notfoundSubtext = null;
    target.notfoundContainer = null;
    target.homeFeedRecyclerview = null;
    target.homeFeedSwiper = null;

    // The listener is removed so the panel stops calling back into the fragment after the fields
    // are cleared.
    view2131690391.setOnClickListener(null);
    view2131690391 = null;

    this.target = null;
  }
}
