/*
 * Returns a SearchCategory_ViewBinding, which binds the eight tiles and their clicks when
 * constructed and can later undo them.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchCategory_ViewBinder implements ViewBinder<SearchCategory> {
  @Override
  public Unbinder bind(Finder finder, SearchCategory target, Object source) {
    return new SearchCategory_ViewBinding<>(target, finder, source);
  }
}
