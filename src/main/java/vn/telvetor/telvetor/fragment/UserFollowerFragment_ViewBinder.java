package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Builds the binding that fills this fragment's view fields from the source.
 */
public final class UserFollowerFragment_ViewBinder implements e_2<UserFollowerFragment> {
  @Override public Unbinder bind(b_2 finder, UserFollowerFragment target, Object source) {
    return new UserFollowerFragment_ViewBinding<>(target, finder, source);
  }
}
