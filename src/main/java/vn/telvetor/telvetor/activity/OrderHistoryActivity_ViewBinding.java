/*
 * Binds OrderHistoryActivity's annotated fields to views found in the given source and forwards
 * clicks on the back button and the not-found panel to its onClick. The constructor looks up each
 * view by id and casts it to the field's type. It also keeps the two clickable views so that
 * unbind can detach their listeners. unbind clears every bound field and may run only once.
 */
package vn.telvetor.telvetor.activity;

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

public class OrderHistoryActivity_ViewBinding<T extends OrderHistoryActivity> implements Unbinder {
  protected T target;

  private View backbtnView;

  private View notfoundContainerView;

  /**
   * findRequiredView fails when the id is absent from the source, and the quoted description names
   * the field and method in that failure.
   */
  public OrderHistoryActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.backbtn, "field 'backbtn' and method 'onClick'");
    target.backbtn = finder.castView(view, R.id.backbtn, "field 'backbtn'", ImageView.class);
    backbtnView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.notfoundIcon = finder.findRequiredViewAsType(source, R.id.notfound_icon, "field 'notfoundIcon'", ImageView.class);
    target.notfoundText = finder.findRequiredViewAsType(source, R.id.notfound_text, "field 'notfoundText'", TextView.class);
    target.notfoundSubtext = finder.findRequiredViewAsType(source, R.id.notfound_subtext, "field 'notfoundSubtext'", TextView.class);
    view = finder.findRequiredView(source, R.id.notfound_container, "field 'notfoundContainer' and method 'onClick'");
    target.notfoundContainer = finder.castView(view, R.id.notfound_container, "field 'notfoundContainer'", LinearLayout.class);
    notfoundContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swiper = finder.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", NonInterceptedViewPagerSwipeRefreshLayout.class);
    target.activityOrderHistory = finder.findRequiredViewAsType(source, R.id.activity_order_history, "field 'activityOrderHistory'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backbtn = null;
    target.notfoundIcon = null;
    target.notfoundText = null;
    target.notfoundSubtext = null;
    target.notfoundContainer = null;
    target.recyclerView = null;
    target.swiper = null;
    target.activityOrderHistory = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    backbtnView.setOnClickListener(null);
    backbtnView = null;
    notfoundContainerView.setOnClickListener(null);
    notfoundContainerView = null;

    this.target = null;
  }
}
