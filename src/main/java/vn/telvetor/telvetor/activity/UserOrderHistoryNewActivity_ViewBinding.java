/*
 * Fills the six @BindView fields of UserOrderHistoryNewActivity from the given source, and nulls
 * them again in unbind. Each id is looked up with findRequiredViewAsType. The quoted field
 * description is used in the error raised when a view is missing or has the wrong type, so binding
 * fails at that point rather than leaving a null field.
 */
package vn.telvetor.telvetor.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;

public class UserOrderHistoryNewActivity_ViewBinding<T extends UserOrderHistoryNewActivity> implements Unbinder {
  protected T target;

  public UserOrderHistoryNewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.searchEdt = finder.findRequiredViewAsType(source, R.id.search_edt, "field 'searchEdt'", EditText.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.appbar = finder.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewPager.class);
    target.mainContent = finder.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target reference is cleared at the end of unbind, so a second call is detected here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchEdt = null;
    target.toolbar = null;
    target.tabs = null;
    target.appbar = null;
    target.container = null;
    target.mainContent = null;

    this.target = null;
  }
}
