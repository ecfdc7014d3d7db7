package vn.telvetor.telvetor.customClass.viewModule;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

public final class SearchNearBy_ViewBinder implements e_2<SearchNearBy> {
  @Override public Unbinder bind(b_2 finder, SearchNearBy target, Object source) {
    // Each bind call builds a fresh binding that holds this target.
    return new SearchNearBy_ViewBinding<>(target, finder, source);
  }
}
