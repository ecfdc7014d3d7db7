/*
 * Connects an EditInfoActivity to its layout through ButterKnife. The constructor looks up
 * eighteen views by resource id and stores them in the activity's fields. It also attaches a
 * debouncing click listener to eight of them, and each listener forwards the click to the
 * activity's single onClick(View). Each clickable view is also kept in a private field here,
 * because unbind needs it to detach the listener after the activity's own fields are nulled. The
 * binding is single-use: unbind should run once after the constructor, and a second call throws.
 */
package vn.telvetor.telvetor.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;

import vn.telvetor.telvetor.R;

public class EditInfoActivity_ViewBinding<T extends EditInfoActivity> implements Unbinder {
  /**
   * The findRequired calls throw when an id is missing from object's view tree or the view has
   * another type. So a layout change that drops or retypes any of these ids fails here, not later
   * on a null field.
   */
  public EditInfoActivity_ViewBinding(T target, Finder source, Object object) {
    this.target = target;

    // Reused for each clickable view: it holds the found view while that view is cast into the
    // activity field, saved for unbind and given its listener.
    View view;
    target.toolbar = source.findRequiredViewAsType(object, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = source.findRequiredViewAsType(object, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    view = source.findRequiredView(object, R.id.ava_img, "field 'avaImg' and method 'onClick'");
    target.avaImg = source.castView(view, R.id.ava_img, "field 'avaImg'", RoundedImageView.class);
    // Kept as a plain View so unbind can remove the listener even after target.avaImg has been set
    // to null.
    avaImgClick = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All eight listeners pass the clicked view, so EditInfoActivity.onClick must tell them
        // apart by view id.
        target.onClick(view);
      }
    });
    target.nameText = source.findRequiredViewAsType(object, R.id.name_text, "field 'nameText'", TextView.class);
    view = source.findRequiredView(object, R.id.name_btn, "field 'nameBtn' and method 'onClick'");
    target.nameBtn = source.castView(view, R.id.name_btn, "field 'nameBtn'", RelativeLayout.class);
    nameBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.genderText = source.findRequiredViewAsType(object, R.id.gender_text, "field 'genderText'", TextView.class);
    view = source.findRequiredView(object, R.id.gender_btn, "field 'genderBtn' and method 'onClick'");
    target.genderBtn = source.castView(view, R.id.gender_btn, "field 'genderBtn'", RelativeLayout.class);
    genderBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.cityText = source.findRequiredViewAsType(object, R.id.city_text, "field 'cityText'", TextView.class);
    view = source.findRequiredView(object, R.id.city_btn, "field 'cityBtn' and method 'onClick'");
    target.cityBtn = source.castView(view, R.id.city_btn, "field 'cityBtn'", RelativeLayout.class);
    cityBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.dobText = source.findRequiredViewAsType(object, R.id.dob_text, "field 'dobText'", TextView.class);
    view = source.findRequiredView(object, R.id.dob_btn, "field 'dobBtn' and method 'onClick'");
    target.dobBtn = source.castView(view, R.id.dob_btn, "field 'dobBtn'", RelativeLayout.class);
    dobBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.phoneText = source.findRequiredViewAsType(object, R.id.phone_text, "field 'phoneText'", TextView.class);
    view = source.findRequiredView(object, R.id.phone_btn, "field 'phoneBtn' and method 'onClick'");
    target.phoneBtn = source.castView(view, R.id.phone_btn, "field 'phoneBtn'", RelativeLayout.class);
    phoneBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.emailText = source.findRequiredViewAsType(object, R.id.email_text, "field 'emailText'", TextView.class);
    // The email check image and right anchor are bound for display only. They get no listener, so
    // they have no place in unbind's listener cleanup.
    target.emailCheckImg = source.findRequiredViewAsType(object, R.id.email_check_img, "field 'emailCheckImg'", ImageView.class);
    target.rightAnchor = source.findRequiredViewAsType(object, R.id.right_anchor, "field 'rightAnchor'", ImageView.class);
    view = source.findRequiredView(object, R.id.email_btn, "field 'emailBtn' and method 'onClick'");
    target.emailBtn = source.castView(view, R.id.email_btn, "field 'emailBtn'", RelativeLayout.class);
    emailBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = source.findRequiredView(object, R.id.change_password_btn, "field 'changePasswordBtn' and method 'onClick'");
    target.changePasswordBtn = source.castView(view, R.id.change_password_btn, "field 'changePasswordBtn'", TextView.class);
    changePasswordBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Releases every view reference and listener so the activity holds nothing from its layout after
   * teardown.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // this.target doubles as the bound flag: it is nulled at the end of unbind, so calling unbind
    // twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.appbar = null;
    target.avaImg = null;
    target.nameText = null;
    target.nameBtn = null;
    target.genderText = null;
    target.genderBtn = null;
    target.cityText = null;
    target.cityBtn = null;
    target.dobText = null;
    target.dobBtn = null;
    target.phoneText = null;
    target.phoneBtn = null;
    target.emailText = null;
    target.emailCheckImg = null;
    target.rightAnchor = null;
    target.emailBtn = null;
    target.changePasswordBtn = null;

    // Listeners are detached through the saved views, because the activity fields above are
    // already null.
    avaImgClick.setOnClickListener(null);
    avaImgClick = null;
    nameBtnClick.setOnClickListener(null);
    nameBtnClick = null;
    genderBtnClick.setOnClickListener(null);
    genderBtnClick = null;
    cityBtnClick.setOnClickListener(null);
    cityBtnClick = null;
    dobBtnClick.setOnClickListener(null);
    dobBtnClick = null;
    phoneBtnClick.setOnClickListener(null);
    phoneBtnClick = null;
    emailBtnClick.setOnClickListener(null);
    emailBtnClick = null;
    changePasswordBtnClick.setOnClickListener(null);
    changePasswordBtnClick = null;

    this.target = null;
  }

  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  protected T target;

  private View avaImgClick;

  private View nameBtnClick;

  private View genderBtnClick;

  private View cityBtnClick;

  private View dobBtnClick;

  private View phoneBtnClick;

  private View emailBtnClick;

  private View changePasswordBtnClick;
}
