/*
 * Wires the views of a LoginActivity layout into the activity's fields and sends clicks on seven
 * of them to the activity's single onClick method. The constructor looks up each view in source by
 * resource id through the ButterKnife Finder and casts it to the field's type. For each clickable
 * view it also keeps a private reference and attaches a debouncing listener. unbind reverses all
 * of this: it nulls every target field, detaches the seven listeners and drops the target, so it
 * may run only once after construction.
 */
package vn.telvetor.telvetor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null and uses that null to detect a
   * second call.
   */
  protected T target;

  /**
   * Each of the seven View fields holds its own reference to one clickable view, so unbind can
   * still detach that view's listener after the target's fields have been nulled.
   */
  private View view2131689673;

  private View view2131689783;

  private View view2131689785;

  private View view2131689787;

  private View view2131689790;

  private View view2131689791;

  private View view2131689800;

  /**
   * The Finder resolves source, for example an activity or a view. findRequiredView and the typed
   * lookups throw if an id is missing from the layout or a view has the wrong type, so a layout
   * without any one of these ids fails the whole binding. The quoted description strings only feed
   * those error messages.
   */
  public LoginActivity_ViewBinding(final T target, butterknife.internal.Finder finder, Object source) {
    this.target = target;

    View view;
    // anchor and anchor2 are kept as plain View fields, so no cast is done for them.
    target.anchor = finder.findRequiredView(source, R.id.anchor, "field 'anchor'");
    // Clickable views are fetched untyped first, so the same View instance can be cast into the
    // field, stored for unbind and given the listener.
    view = finder.findRequiredView(source, R.id.backbtn, "field 'backbtn' and method 'onClick'");
    target.backbtn = finder.castView(view, R.id.backbtn, "field 'backbtn'", ImageView.class);
    view2131689673 = view;
    // The debouncing listener collapses taps that arrive in quick succession into one call. It
    // passes along the clicked view, so the shared onClick must tell the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.bbtn = finder.findRequiredViewAsType(source, R.id.bbtn, "field 'bbtn'", RelativeLayout.class);
    target.anchor2 = finder.findRequiredView(source, R.id.anchor2, "field 'anchor2'");
    view = finder.findRequiredView(source, R.id.loginbtn_fb, "field 'loginbtnFb' and method 'onClick'");
    target.loginbtnFb = finder.castView(view, R.id.loginbtn_fb, "field 'loginbtnFb'", LinearLayout.class);
    view2131689783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.loginbtn_gg, "field 'loginbtnGg' and method 'onClick'");
    target.loginbtnGg = finder.castView(view, R.id.loginbtn_gg, "field 'loginbtnGg'", LinearLayout.class);
    view2131689785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.textView3 = finder.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    view = finder.findRequiredView(source, R.id.signup_text, "field 'signupText' and method 'onClick'");
    target.signupText = finder.castView(view, R.id.signup_text, "field 'signupText'", TextView.class);
    view2131689787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.linearLayout = finder.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btn_forgot_pass, "field 'btnForgotPass' and method 'onClick'");
    target.btnForgotPass = finder.castView(view, R.id.btn_forgot_pass, "field 'btnForgotPass'", TextView.class);
    view2131689790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.loginbutton, "field 'loginbutton' and method 'onClick'");
    target.loginbutton = finder.castView(view, R.id.loginbutton, "field 'loginbutton'", Button.class);
    view2131689791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The text fields from here on are bound without listeners, so any reaction to them has to
    // come from the activity itself.
    target.textView5 = finder.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.emailEdittext = finder.findRequiredViewAsType(source, R.id.emailEdittext, "field 'emailEdittext'", EditText.class);
    target.passwordEdittext = finder.findRequiredViewAsType(source, R.id.passwordEdittext, "field 'passwordEdittext'", EditText.class);
    target.loginContainer = finder.findRequiredViewAsType(source, R.id.login_container, "field 'loginContainer'", RelativeLayout.class);
    target.SignupEmailEdittext = finder.findRequiredViewAsType(source, R.id.SignupEmailEdittext, "field 'SignupEmailEdittext'", EditText.class);
    target.SignupCfEmailEdittext = finder.findRequiredViewAsType(source, R.id.SignupCfEmailEdittext, "field 'SignupCfEmailEdittext'", EditText.class);
    target.signupPasswordEdittext = finder.findRequiredViewAsType(source, R.id.signupPasswordEdittext, "field 'signupPasswordEdittext'", EditText.class);
    target.signupNameEdittext = finder.findRequiredViewAsType(source, R.id.signupNameEdittext, "field 'signupNameEdittext'", EditText.class);
    view = finder.findRequiredView(source, R.id.signupbutton, "field 'signupbutton' and method 'onClick'");
    target.signupbutton = finder.castView(view, R.id.signupbutton, "field 'signupbutton'", Button.class);
    view2131689800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.textView6 = finder.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.signupContainer = finder.findRequiredViewAsType(source, R.id.signup_container, "field 'signupContainer'", RelativeLayout.class);
    target.contentContainer = finder.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", RelativeLayout.class);
  }

  /**
   * Throws IllegalStateException on a second call, because the first call leaves target null.
   */
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field, so the activity no longer holds the views once binding is released.
    target.anchor = null;
    target.backbtn = null;
    target.bbtn = null;
    target.anchor2 = null;
    target.loginbtnFb = null;
    target.loginbtnGg = null;
    target.textView3 = null;
    target.signupText = null;
    target.linearLayout = null;
    target.btnForgotPass = null;
    target.loginbutton = null;
    target.textView5 = null;
    target.emailEdittext = null;
    target.passwordEdittext = null;
    target.loginContainer = null;
    target.SignupEmailEdittext = null;
    target.SignupCfEmailEdittext = null;
    target.signupPasswordEdittext = null;
    target.signupNameEdittext = null;
    target.signupbutton = null;
    target.textView6 = null;
    target.signupContainer = null;
    target.contentContainer = null;

    // Listeners are removed through the kept references because target.backbtn and the other
    // fields are already null at this point. Removing them also drops each anonymous listener's
    // captured reference to target.
    view2131689673.setOnClickListener(null);
    view2131689673 = null;
    view2131689783.setOnClickListener(null);
    view2131689783 = null;
    view2131689785.setOnClickListener(null);
    view2131689785 = null;
    view2131689787.setOnClickListener(null);
    view2131689787 = null;
    view2131689790.setOnClickListener(null);
    view2131689790 = null;
    view2131689791.setOnClickListener(null);
    view2131689791 = null;
    view2131689800.setOnClickListener(null);
    view2131689800 = null;

    // Cleared last, so any later call fails the null check above.
    this.target = null;
  }
}
