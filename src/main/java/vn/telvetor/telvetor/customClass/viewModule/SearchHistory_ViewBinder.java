package vn.telvetor.telvetor.customClass.viewModule;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

public final class SearchHistory_ViewBinder implements e_2<SearchHistory> {
  @Override public Unbinder bind(b_2 finder, SearchHistory target, Object source) {
    // Each bind call builds a fresh binding that holds this target.
    return new SearchHistory_ViewBinding<>(target, finder, source);
  }
}
