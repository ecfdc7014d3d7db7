/*
 * Connects the review fragment's layout views to its fields and routes clicks on the empty panel
 * to the fragment's onClick. unbind undoes both, and it may run only once, after which the
 * fragment's view fields are null.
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

public class BizDetail_ReviewFragment_ViewBinding<T extends BizDetail_ReviewFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the empty panel so unbind can remove its click listener.
   */
  private View view2131690391;

  public BizDetail_ReviewFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // quoted field in the message.
    target.notfoundIcon = finder.findRequiredViewAsType(source, R.id.notfound_icon, "field 'notfoundIcon'", ImageView.class);
    target.notfoundText = finder.findRequiredViewAsType(source, R.id.notfound_text, "field 'notfoundText'", TextView.class);
    target.notfoundSubtext = finder.findRequiredViewAsType(source, R.id.notfound_subtext, "field 'notfoundSubtext'", TextView.class);
    // The empty panel needs both a field and a click handler, so its view is found once and then
    // cast.
    view = finder.findRequiredView(source, R.id.notfound_container, "field 'notfoundContainer' and method 'onClick'");
    target.notfoundContainer = finder.castView(view, R.id.notfound_container, "field 'notfoundContainer'", LinearLayout.class);
    view2131690391 = view;
    // The debouncing listener ignores rapid repeat taps, so one tap starts one fetch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.homeFeedRecyclerview = finder.findRequiredViewAsType(source, R.id.home_feed_recyclerview, "field 'homeFeedRecyclerview'", RecyclerView.class);
    target.homeFeedSwiper = finder.findRequiredViewAsType(source, R.id.home_feed_swiper, "field 'homeFeedSwiper'", NonInterceptedViewPagerSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first unbind cleared the target.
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
