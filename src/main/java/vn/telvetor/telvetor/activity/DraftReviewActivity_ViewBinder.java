/*
 * Creates the view binding for a DraftReviewActivity by passing the target, finder and view source
 * to DraftReviewActivity_ViewBinding.
 */
package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DraftReviewActivity_ViewBinder
    implements ViewBinder<DraftReviewActivity> {
  @Override public Unbinder bind(Finder finder,
      DraftReviewActivity target, Object source) {
    return new DraftReviewActivity_ViewBinding<>(target, finder, source);
  }
}
