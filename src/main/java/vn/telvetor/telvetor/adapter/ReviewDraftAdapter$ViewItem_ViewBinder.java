/*
 * Supplies ButterKnife with the binder for ReviewDraftAdapter.ViewItem; each bind call creates a
 * ViewBinding that fills the holder's view fields from source.
 */
package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReviewDraftAdapter$ViewItem_ViewBinder
  implements ViewBinder<ReviewDraftAdapter.ViewItem>
{
  @Override
  public Unbinder bind(Finder finder, ReviewDraftAdapter.ViewItem target, Object source)
  {
    return new ReviewDraftAdapter$ViewItem_ViewBinding<>(target, finder, source);
  }
}
