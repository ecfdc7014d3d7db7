package vn.telvetor.telvetor.customClass.viewModule;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Binder for SearchCategory. It returns a new binding that wires all eight tiles.
 */
public final class SearchCategory_ViewBinder implements e_2<SearchCategory> {
  @Override
  public Unbinder bind(b_2 finder, SearchCategory target, Object source) {
    return new SearchCategory_ViewBinding<>(target, finder, source);
  }
}
