/*
 * Connects SplashScreenActivity's view fields to the inflated layout and wires three click
 * listeners to its onClick. The constructor looks up each view by id through the Finder and
 * assigns it to the target. The three clickable views are also kept in this object so unbind can
 * detach their listeners. unbind nulls every field and can run only once.
 */
package vn.telvetor.telvetor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;

public class SplashScreenActivity_ViewBinding<T extends SplashScreenActivity> implements Unbinder {
  protected T target;

  private View fsSigninBtnView;

  private View fsSignupBtnView;

  private View textViewView;

  public SplashScreenActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field if the id is absent or the view
    // is of the wrong type, so every bound field is non-null once construction completes.
    target.whiteLogo = finder.findRequiredViewAsType(source, R.id.white_logo, "field 'whiteLogo'", ImageView.class);
    target.redLogo = finder.findRequiredViewAsType(source, R.id.red_logo, "field 'redLogo'", ImageView.class);
    target.tv1 = finder.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = finder.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.anchor = finder.findRequiredView(source, R.id.anchor, "field 'anchor'");
    view = finder.findRequiredView(source, R.id.fs_signin_btn, "field 'fsSigninBtn' and method 'onClick'");
    target.fsSigninBtn = finder.castView(view, R.id.fs_signin_btn, "field 'fsSigninBtn'", Button.class);
    fsSigninBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the current click has been processed,
    // so a quick double tap does not start LoginActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fs_signup_btn, "field 'fsSignupBtn' and method 'onClick'");
    target.fsSignupBtn = finder.castView(view, R.id.fs_signup_btn, "field 'fsSignupBtn'", Button.class);
    fsSignupBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView, "field 'textView' and method 'onClick'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'", TextView.class);
    textViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.firstScreen = finder.findRequiredViewAsType(source, R.id.first_screen, "field 'firstScreen'", RelativeLayout.class);
    target.background = finder.findRequiredViewAsType(source, R.id.background, "field 'background'", RelativeLayout.class);
    target.topDecor = finder.findRequiredViewAsType(source, R.id.top_decor, "field 'topDecor'", ImageView.class);
    target.bottomDecor = finder.findRequiredViewAsType(source, R.id.bottom_decor, "field 'bottomDecor'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.whiteLogo = null;
    target.redLogo = null;
    target.tv1 = null;
    target.tv2 = null;
    target.anchor = null;
    target.fsSigninBtn = null;
    target.fsSignupBtn = null;
    target.textView = null;
    target.firstScreen = null;
    target.background = null;
    target.topDecor = null;
    target.bottomDecor = null;

    // The listeners are removed because each anonymous listener holds the activity through the
    // captured target.
    fsSigninBtnView.setOnClickListener(null);
    fsSigninBtnView = null;
    fsSignupBtnView.setOnClickListener(null);
    fsSignupBtnView = null;
    textViewView.setOnClickListener(null);
    textViewView = null;

    this.target = null;
  }
}
