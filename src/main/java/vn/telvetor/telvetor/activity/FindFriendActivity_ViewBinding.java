/*
 * Looks up the toolbar, app bar and invite button for FindFriendActivity and routes invite clicks
 * through a debouncing listener to the activity's onClick. unbind clears those fields and the
 * listener, and refuses a second call.
 */
package vn.telvetor.telvetor.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;

public class FindFriendActivity_ViewBinding<T extends FindFriendActivity> implements Unbinder {
  public FindFriendActivity_ViewBinding(T target, Finder source, Object object) {
    this.target = target;

    View view;
    target.toolbar = source.findRequiredViewAsType(object, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = source.findRequiredViewAsType(object, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    view = source.findRequiredView(object, R.id.invite_people_btn, "field 'invitePeopleBtn' and method 'onClick'");
    target.invitePeopleBtn = source.castView(view, R.id.invite_people_btn, "field 'invitePeopleBtn'", Button.class);
    // Saved separately so the listener can still be removed once target.invitePeopleBtn is null.
    invitePeopleBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this guard makes a repeat call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.appbar = null;
    target.invitePeopleBtn = null;

    invitePeopleBtnClick.setOnClickListener(null);
    invitePeopleBtnClick = null;

    this.target = null;
  }

  protected T target;

  private View invitePeopleBtnClick;
}
