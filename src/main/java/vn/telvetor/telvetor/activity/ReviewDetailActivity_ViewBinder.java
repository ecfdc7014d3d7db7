package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

public final class ReviewDetailActivity_ViewBinder implements e_2<ReviewDetailActivity> {
  @Override public Unbinder bind(b_2 finder, ReviewDetailActivity target, Object source) {
    // Each call returns a new binding for this target; its unbind may run only once.
    return new ReviewDetailActivity_ViewBinding<>(target, finder, source);
  }
}
