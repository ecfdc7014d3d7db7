package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding for a FindFriendActivity. The returned Unbinder releases it.
 */
public final class FindFriendActivity_ViewBinder implements e_2<FindFriendActivity> {
  @Override
  public Unbinder bind(b_2 source, FindFriendActivity target, Object object) {
    return new FindFriendActivity_ViewBinding<>(target, source, object);
  }
}
