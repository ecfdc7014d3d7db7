package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Each bind call creates a fresh binding for the given target.
 */
public final class UserDetailNew_LikedBizFragment_ViewBinder implements e_2<UserDetailNew_LikedBizFragment> {
  @Override public Unbinder bind(b_2 finder, UserDetailNew_LikedBizFragment target,
      Object source) {
    return new UserDetailNew_LikedBizFragment_ViewBinding<>(target, finder, source);
  }
}
