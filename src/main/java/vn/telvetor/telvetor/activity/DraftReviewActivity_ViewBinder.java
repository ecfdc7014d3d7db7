package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

public final class DraftReviewActivity_ViewBinder
    implements e_2<DraftReviewActivity> {
  /**
   * Creates the binding that fills the activity's view fields from source.
   */
  @Override public Unbinder bind(b_2 finder,
      DraftReviewActivity target, Object source) {
    return new DraftReviewActivity_ViewBinding<>(target, finder, source);
  }
}
