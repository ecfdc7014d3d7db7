package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding for SearchFragment; the returned Unbinder clears its view fields.
 */
public final class SearchFragment_ViewBinder implements e_2<SearchFragment> {
  @Override
  public Unbinder bind(b_2 finder, SearchFragment target, Object source) {
    return new SearchFragment_ViewBinding<>(target, finder, source);
  }
}
