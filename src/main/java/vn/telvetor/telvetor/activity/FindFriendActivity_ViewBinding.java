package vn.telvetor.telvetor.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import vn.telvetor.telvetor.R;

/**
 * Binds FindFriendActivity's views. Invite-button clicks go to its no-argument onClick().
 */
public class FindFriendActivity_ViewBinding<T extends FindFriendActivity> implements Unbinder {
  public FindFriendActivity_ViewBinding(T target, b_2 source, Object object) {
    this.target = target;

    View view;
    target.toolbar = source.a(object, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = source.a(object, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    view = source.a(object, R.id.invite_people_btn, "field 'invitePeopleBtn' and method 'onClick'");
    target.invitePeopleBtn = source.a(view, R.id.invite_people_btn, "field 'invitePeopleBtn'", Button.class);
    // Kept so unbind() can detach the listener after target.invitePeopleBtn is cleared.
    invitePeopleBtnClick = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  /**
   * Allowed only once: a repeat call throws because target is null after the first.
   */
  @Override
  public void unbind() {
    T target = this.target;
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
