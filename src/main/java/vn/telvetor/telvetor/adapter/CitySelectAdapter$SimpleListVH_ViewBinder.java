package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding that fills this row holder's view fields from source.
 */
public final class CitySelectAdapter$SimpleListVH_ViewBinder implements e_2<CitySelectAdapter.SimpleListVH> {
  @Override public Unbinder bind(b_2 finder, CitySelectAdapter.SimpleListVH target,
      Object source) {
    return new CitySelectAdapter$SimpleListVH_ViewBinding<>(target, finder, source);
  }
}
