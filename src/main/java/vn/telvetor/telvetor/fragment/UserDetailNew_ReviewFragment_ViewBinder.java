package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Builds the binding that fills this fragment's view fields from the given source.
 */
public final class UserDetailNew_ReviewFragment_ViewBinder implements e_2<UserDetailNew_ReviewFragment> {
  @Override public Unbinder bind(b_2 finder, UserDetailNew_ReviewFragment target, Object source) {
    return new UserDetailNew_ReviewFragment_ViewBinding<>(target, finder, source);
  }
}
