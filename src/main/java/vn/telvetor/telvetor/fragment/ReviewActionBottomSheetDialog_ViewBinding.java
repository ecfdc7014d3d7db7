/*
 * Connects a review action sheet's layout to its dialog object. It looks up four button rows and
 * three label and icon views, stores them in the dialog's fields, and sends clicks on any of the
 * four rows to the dialog's single onClick, which tells them apart by the view passed in. The
 * constructor does all the binding at once. unbind reverses it and may run only once, because a
 * second call finds target null and throws.
 */
package vn.telvetor.telvetor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;

public class ReviewActionBottomSheetDialog_ViewBinding<T extends ReviewActionBottomSheetDialog> implements Unbinder {
  protected T target;

  /**
   * The row views are kept here, apart from the target's fields, so unbind can still detach their
   * listeners after those fields are nulled.
   */
  private View editReviewBtnView;

  private View saveReviewBtnView;

  private View reportReviewBtnView;

  private View deleteReviewBtnView;

  public ReviewActionBottomSheetDialog_ViewBinding(final T target, Finder source, Object obj) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = source.findRequiredView(obj, R.id.edit_review_btn, "field 'editReviewBtn' and method 'onClick'");
    target.editReviewBtn = source.castView(view, R.id.edit_review_btn, "field 'editReviewBtn'", LinearLayout.class);
    editReviewBtnView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap fires onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = source.findRequiredView(obj, R.id.save_review_btn, "field 'saveReviewBtn' and method 'onClick'");
    target.saveReviewBtn = source.castView(view, R.id.save_review_btn, "field 'saveReviewBtn'", LinearLayout.class);
    saveReviewBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = source.findRequiredView(obj, R.id.report_review_btn, "field 'reportReviewBtn' and method 'onClick'");
    target.reportReviewBtn = source.castView(view, R.id.report_review_btn, "field 'reportReviewBtn'", LinearLayout.class);
    reportReviewBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = source.findRequiredView(obj, R.id.delete_review_btn, "field 'deleteReviewBtn' and method 'onClick'");
    target.deleteReviewBtn = source.castView(view, R.id.delete_review_btn, "field 'deleteReviewBtn'", LinearLayout.class);
    deleteReviewBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are only looked up and cast; no listener is attached to them.
    target.saveText = source.findRequiredViewAsType(obj, R.id.save_text, "field 'saveText'", TextView.class);
    target.saveReviewIcon = source.findRequiredViewAsType(obj, R.id.save_review_icon, "field 'saveReviewIcon'", ImageView.class);
    target.deleteReviewIcon = source.findRequiredViewAsType(obj, R.id.delete_review_icon, "field 'deleteReviewIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editReviewBtn = null;
    target.saveReviewBtn = null;
    target.reportReviewBtn = null;
    target.deleteReviewBtn = null;
    target.saveText = null;
    target.saveReviewIcon = null;
    target.deleteReviewIcon = null;

    // Removing the listeners drops the inner classes' hold on target, and the view fields are then
    // nulled too.
    editReviewBtnView.setOnClickListener(null);
    editReviewBtnView = null;
    saveReviewBtnView.setOnClickListener(null);
    saveReviewBtnView = null;
    reportReviewBtnView.setOnClickListener(null);
    reportReviewBtnView = null;
    deleteReviewBtnView.setOnClickListener(null);
    deleteReviewBtnView = null;

    // Nulling target is what makes a repeat unbind throw.
    this.target = null;
  }
}
