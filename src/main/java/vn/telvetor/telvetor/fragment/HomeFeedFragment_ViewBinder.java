package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding that fills the fragment's view fields.
 */
public final class HomeFeedFragment_ViewBinder implements e_2<HomeFeedFragment> {
  @Override public Unbinder bind(b_2 finder, HomeFeedFragment target, Object source) {
    return new HomeFeedFragment_ViewBinding<>(target, finder, source);
  }
}
