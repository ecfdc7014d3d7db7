/*
 * Binds the fragment's views from a layout source. Each annotated field is looked up by id through
 * the Finder and assigned to the fragment. The three clickable views (empty container, tab1, tab2)
 * are also routed to the fragment's onClick. Those three views are kept in fields so unbind can
 * detach their listeners after it clears the fragment's references. A second unbind call throws.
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

public class UserDetailNew_FollowerFragment_ViewBinding<T extends UserDetailNew_FollowerFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled. It is set to null by unbind, which marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener attached here.
   */
  private View notfoundContainerView;

  private View tab1View;

  private View tab2View;

  public UserDetailNew_FollowerFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the field, given by the description string, when
    // the id is missing from the layout.
    target.notfoundIcon = finder.findRequiredViewAsType(source, R.id.notfound_icon, "field 'notfoundIcon'", ImageView.class);
    target.notfoundText = finder.findRequiredViewAsType(source, R.id.notfound_text, "field 'notfoundText'", TextView.class);
    target.notfoundSubtext = finder.findRequiredViewAsType(source, R.id.notfound_subtext, "field 'notfoundSubtext'", TextView.class);
    // Looks up the clickable container once as a plain View to attach the listener. The typed
    // lookup below starts from that view to assign it as a LinearLayout.
    view = finder.findRequiredView(source, R.id.notfound_container, "field 'notfoundContainer' and method 'onClick'");
    target.notfoundContainer = finder.findRequiredViewAsType(view, R.id.notfound_container, "field 'notfoundContainer'", LinearLayout.class);
    notfoundContainerView = view;
    // The debouncing listener drops rapid repeated clicks before they reach the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeFeedRecyclerview = finder.findRequiredViewAsType(source, R.id.home_feed_recyclerview, "field 'homeFeedRecyclerview'", RecyclerView.class);
    target.homeFeedSwiper = finder.findRequiredViewAsType(source, R.id.home_feed_swiper, "field 'homeFeedSwiper'", NonInterceptedViewPagerSwipeRefreshLayout.class);
    // Same pattern as the container: the view is found, typed into the field, kept for unbind, and
    // its click is sent to onClick.
    view = finder.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'onClick'");
    target.tab1 = finder.findRequiredViewAsType(view, R.id.tab1, "field 'tab1'", TextView.class);
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'onClick'");
    target.tab2 = finder.findRequiredViewAsType(view, R.id.tab2, "field 'tab2'", TextView.class);
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.notfoundIcon = null;
    target.notfoundText = null;
    target.notfoundSubtext = null;
    target.notfoundContainer = null;
    target.homeFeedRecyclerview = null;
    target.homeFeedSwiper = null;
    target.tab1 = null;
    target.tab2 = null;

    notfoundContainerView.setOnClickListener(null);
    notfoundContainerView = null;
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;

    this.target = null;
  }
}
