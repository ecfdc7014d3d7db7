package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Hands binding of a HomeActivityNew to HomeActivityNew_ViewBinding.
 */
public final class HomeActivityNew_ViewBinder implements e_2<HomeActivityNew> {
  @Override
  public Unbinder bind(b_2 finder, HomeActivityNew target, Object source) {
    return new HomeActivityNew_ViewBinding<>(target, finder, source);
  }
}
