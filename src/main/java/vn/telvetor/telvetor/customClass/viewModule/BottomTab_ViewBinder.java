package vn.telvetor.telvetor.customClass.viewModule;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Builds the binding that routes BottomTab's clicks to onClick.
 */
public final class BottomTab_ViewBinder implements e_2<BottomTab> {
  @Override public Unbinder bind(b_2 finder, BottomTab target, Object source) {
    return new BottomTab_ViewBinding<>(target, finder, source);
  }
}
