package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding for a FeedbackActivity. The returned Unbinder releases it.
 */
public final class FeedbackActivity_ViewBinder implements e_2<FeedbackActivity> {
  @Override
  public Unbinder bind(b_2 source, FeedbackActivity target, Object object) {
    return new FeedbackActivity_ViewBinding<>(target, source, object);
  }
}
