/*
 * Butter Knife binder for ReviewActionBottomSheetDialog: bind returns a
 * ReviewActionBottomSheetDialog_ViewBinding, which fills the dialog's bound fields from the given
 * source.
 */
package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReviewActionBottomSheetDialog_ViewBinder implements ViewBinder<ReviewActionBottomSheetDialog> {
  @Override
  public Unbinder bind(Finder finder, ReviewActionBottomSheetDialog target, Object source) {
    return new ReviewActionBottomSheetDialog_ViewBinding<>(target, finder, source);
  }
}
