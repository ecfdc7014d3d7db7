package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding that fills HomeFragmentNew's annotated views.
 */
public final class HomeFragmentNew_ViewBinder implements e_2<HomeFragmentNew> {
  @Override public Unbinder bind(b_2 finder, HomeFragmentNew target, Object source) {
    return new HomeFragmentNew_ViewBinding<>(target, finder, source);
  }
}
