package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding that fills and clears this fragment's three view fields.
 */
public final class BrandDetail_LocationFragment_ViewBinder implements e_2<BrandDetail_LocationFragment> {
  public Unbinder bind(b_2 finder, BrandDetail_LocationFragment target, Object source) {
    return new BrandDetail_LocationFragment_ViewBinding<>(target, finder, source);
  }
}
