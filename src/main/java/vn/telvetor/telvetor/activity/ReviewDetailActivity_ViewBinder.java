/*
 * Hands ButterKnife a factory: each bind call builds a ReviewDetailActivity_ViewBinding, whose
 * constructor does all the view lookups, and returns it as the Unbinder.
 */
package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReviewDetailActivity_ViewBinder implements ViewBinder<ReviewDetailActivity> {
  @Override public Unbinder bind(Finder finder, ReviewDetailActivity target, Object source) {
    return new ReviewDetailActivity_ViewBinding<>(target, finder, source);
  }
}
