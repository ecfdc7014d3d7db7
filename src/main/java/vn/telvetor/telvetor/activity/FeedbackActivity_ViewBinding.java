/*
 * Fills FeedbackActivity's five view fields from its layout and makes the send button call the
 * activity's no-argument onClick; unbind undoes both. The send button is also kept in sendBtnClick
 * so its listener can be removed after the activity field is cleared. Unbind works once and throws
 * on a second call.
 */
package vn.telvetor.telvetor.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  public FeedbackActivity_ViewBinding(T target, Finder source, Object object) {
    this.target = target;

    View view;
    target.toolbar = source.findRequiredViewAsType(object, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = source.findRequiredViewAsType(object, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // findRequiredView throws if send_btn is absent, and castView throws if it is not a TextView.
    view = source.findRequiredView(object, R.id.send_btn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = source.castView(view, R.id.send_btn, "field 'sendBtn'", TextView.class);
    sendBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    target.feedbackEdt = source.findRequiredViewAsType(object, R.id.feedback_edt, "field 'feedbackEdt'", EditText.class);
    target.titleText = source.findRequiredViewAsType(object, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.appbar = null;
    target.sendBtn = null;
    target.feedbackEdt = null;
    target.titleText = null;

    // Detaching the listener stops clicks from reaching an activity whose fields are now null.
    sendBtnClick.setOnClickListener(null);
    sendBtnClick = null;

    this.target = null;
  }

  protected T target;

  private View sendBtnClick;
}
