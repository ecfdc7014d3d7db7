/*
 * Assigns UserDealActivity's toolbar, tab, pager and layout fields from the inflated layout, and
 * routes both action-bar buttons to its onClick. The two clickable views are kept in this object
 * so unbind can detach their listeners before nulling every field. unbind can be called only once.
 */
package vn.telvetor.telvetor.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;

public class UserDealActivity_ViewBinding<T extends UserDealActivity> implements Unbinder {
  protected T target;

  private View actionbarLeftBtnView;

  private View actionbarRightBtnView;

  public UserDealActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field if the id is missing or has the
    // wrong type. Both action-bar buttons share one debounced onClick.
    view = finder.findRequiredView(source, R.id.actionbar_left_btn, "field 'actionbarLeftBtn' and method 'onClick'");
    target.actionbarLeftBtn = finder.castView(view, R.id.actionbar_left_btn, "field 'actionbarLeftBtn'", LinearLayout.class);
    actionbarLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_right_btn, "field 'actionbarRightBtn' and method 'onClick'");
    target.actionbarRightBtn = finder.castView(view, R.id.actionbar_right_btn, "field 'actionbarRightBtn'", LinearLayout.class);
    actionbarRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actionbarText = finder.findRequiredViewAsType(source, R.id.actionbar_text, "field 'actionbarText'", TextView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.appbar = finder.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewPager.class);
    target.mainContent = finder.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target was set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbarLeftBtn = null;
    target.actionbarRightBtn = null;
    target.actionbarText = null;
    target.toolbar = null;
    target.tabs = null;
    target.appbar = null;
    target.container = null;
    target.mainContent = null;

    // Detaching the listeners drops their captured reference to the activity.
    actionbarLeftBtnView.setOnClickListener(null);
    actionbarLeftBtnView = null;
    actionbarRightBtnView.setOnClickListener(null);
    actionbarRightBtnView = null;

    this.target = null;
  }
}
