package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the binding for a FirstScreenActivity. The returned Unbinder releases it.
 */
public final class FirstScreenActivity_ViewBinder implements e_2<FirstScreenActivity> {
  @Override
  public Unbinder bind(b_2 source, FirstScreenActivity target, Object object) {
    return new FirstScreenActivity_ViewBinding<>(target, source, object);
  }
}
