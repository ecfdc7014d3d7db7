package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

public final class AllBizActivity_ViewBinder implements e_2<AllBizActivity> {
  /**
   * Each bind makes a new binding. Keep the returned Unbinder to release it later.
   */
  @Override public Unbinder bind(b_2 finder, AllBizActivity target, Object source) {
    return new AllBizActivity_ViewBinding<>(target, finder, source);
  }
}
