package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding that fills, wires and clears this fragment's views.
 */
public final class BrandDetail_DetailFragment_ViewBinder implements e_2<BrandDetail_DetailFragment> {
  public Unbinder bind(b_2 finder, BrandDetail_DetailFragment target, Object source) {
    return new BrandDetail_DetailFragment_ViewBinding<>(target, finder, source);
  }
}
