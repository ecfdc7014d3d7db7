package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates a new EditInfoActivity_ViewBinding for each target activity passed to bind.
 */
public final class EditInfoActivity_ViewBinder implements e_2<EditInfoActivity> {
  @Override public Unbinder bind(b_2 finder, EditInfoActivity target, Object source) {
    return new EditInfoActivity_ViewBinding<>(target, finder, source);
  }
}
