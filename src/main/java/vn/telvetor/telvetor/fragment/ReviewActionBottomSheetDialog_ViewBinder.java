package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

public final class ReviewActionBottomSheetDialog_ViewBinder implements e_2<ReviewActionBottomSheetDialog> {
  @Override
  public Unbinder bind(b_2 finder, ReviewActionBottomSheetDialog target, Object source) {
    return new ReviewActionBottomSheetDialog_ViewBinding<>(target, finder, source);
  }
}
