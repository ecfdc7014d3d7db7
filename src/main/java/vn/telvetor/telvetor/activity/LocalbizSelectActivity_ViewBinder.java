package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Hands the finder, activity and source to the binding, whose constructor does all lookups.
 */
public final class LocalbizSelectActivity_ViewBinder implements e_2<LocalbizSelectActivity> {
  @Override public Unbinder bind(b_2 finder, LocalbizSelectActivity target, Object source) {
    return new LocalbizSelectActivity_ViewBinding<>(target, finder, source);
  }
}
