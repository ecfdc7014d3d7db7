package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding that fills and clears the fragment's view fields.
 */
public final class BrandDetail_DealFragment_ViewBinder implements e_2<BrandDetail_DealFragment> {
  public Unbinder bind(b_2 finder, BrandDetail_DealFragment target, Object source) {
    return new BrandDetail_DealFragment_ViewBinding<>(target, finder, source);
  }
}
