/*
 * Binds FirstScreenActivity's sign-in button, sign-up button and text view, and gives each a
 * debouncing listener that calls the activity's onClick with the clicked view. The text view is
 * itself clickable, and that is how the activity's skip-login path is reached. Each view is saved
 * in a private field so unbind can detach its listener after clearing the activity's fields;
 * unbind works once.
 */
package vn.telvetor.telvetor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;

public class FirstScreenActivity_ViewBinding<T extends FirstScreenActivity> implements Unbinder {
  public FirstScreenActivity_ViewBinding(T target, Finder source, Object object) {
    this.target = target;

    View view;
    view = source.findRequiredView(object, R.id.fs_signin_btn, "field 'fsSigninBtn' and method 'onClick'");
    target.fsSigninBtn = source.castView(view, R.id.fs_signin_btn, "field 'fsSigninBtn'", Button.class);
    fsSigninBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The view is passed on because one onClick serves all three views and switches on the
        // view's id.
        target.onClick(view);
      }
    });
    view = source.findRequiredView(object, R.id.fs_signup_btn, "field 'fsSignupBtn' and method 'onClick'");
    target.fsSignupBtn = source.castView(view, R.id.fs_signup_btn, "field 'fsSignupBtn'", Button.class);
    fsSignupBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = source.findRequiredView(object, R.id.textView, "field 'textView' and method 'onClick'");
    target.textView = source.castView(view, R.id.textView, "field 'textView'", TextView.class);
    textViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fsSigninBtn = null;
    target.fsSignupBtn = null;
    target.textView = null;

    // Listeners are removed through the saved views, not through the activity fields just cleared.
    fsSigninBtnClick.setOnClickListener(null);
    fsSigninBtnClick = null;
    fsSignupBtnClick.setOnClickListener(null);
    fsSignupBtnClick = null;
    textViewClick.setOnClickListener(null);
    textViewClick = null;

    this.target = null;
  }

  protected T target;

  private View fsSigninBtnClick;

  private View fsSignupBtnClick;

  private View textViewClick;
}
