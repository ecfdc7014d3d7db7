/*
 * Builds a FeedbackActivity_ViewBinding for the given activity; the returned Unbinder later
 * releases the bound views.
 */
package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackActivity_ViewBinder implements ViewBinder<FeedbackActivity> {
  @Override
  public Unbinder bind(Finder source, FeedbackActivity target, Object object) {
    return new FeedbackActivity_ViewBinding<>(target, source, object);
  }
}
