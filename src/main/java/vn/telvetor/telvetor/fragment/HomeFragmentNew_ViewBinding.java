/*
 * Fills HomeFragmentNew's view fields from the source through the Finder and wires the not-found
 * container's click to the fragment's onClick, while unbind undoes all of this. Every lookup is
 * required, so a missing view or one of the wrong type fails while this object is being
 * constructed. The container view is kept so unbind can detach its click listener.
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

public class HomeFragmentNew_ViewBinding<T extends HomeFragmentNew> implements Unbinder {
  protected T target;

  /**
   * Keeps the not-found container so unbind can remove its click listener.
   */
  private View view2131690391;

  public HomeFragmentNew_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.notfoundIcon = finder.findRequiredViewAsType(source, R.id.notfound_icon, "field 'notfoundIcon'", ImageView.class);
    target.notfoundText = finder.findRequiredViewAsType(source, R.id.notfound_text, "field 'notfoundText'", TextView.class);
    target.notfoundSubtext = finder.findRequiredViewAsType(source, R.id.notfound_subtext, "field 'notfoundSubtext'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.notfound_container, "field 'notfoundContainer' and method 'onClick'");
    target.notfoundContainer = finder.castView(view, R.id.notfound_container, "field 'notfoundContainer'", LinearLayout.class);
    view2131690391 = view;
    // The debouncing listener forwards taps to the fragment's onClick, which resets and reruns the
    // load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.homeFeedRecyclerview = finder.findRequiredViewAsType(source, R.id.home_feed_recyclerview, "field 'homeFeedRecyclerview'", RecyclerView.class);
    target.homeFeedSwiper = finder.findRequiredViewAsType(source, R.id.home_feed_swiper, "field 'homeFeedSwiper'", NonInterceptedViewPagerSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind throws here rather than clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.notfoundIcon = null;
    target.notfoundText = null;
    target.notfoundSubtext = null;
    target.notfoundContainer = null;
    target.homeFeedRecyclerview = null;
    target.homeFeedSwiper = null;

    view2131690391.setOnClickListener(null);
    view2131690391 = null;

    this.target = null;
  }
}
