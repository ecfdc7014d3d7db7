/*
 * Lets ButterKnife bind EditInfoActivity by returning a new EditInfoActivity_ViewBinding built
 * from the target, finder and source.
 */
package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditInfoActivity_ViewBinder implements ViewBinder<EditInfoActivity> {
  @Override public Unbinder bind(Finder finder, EditInfoActivity target, Object source) {
    return new EditInfoActivity_ViewBinding<>(target, finder, source);
  }
}
