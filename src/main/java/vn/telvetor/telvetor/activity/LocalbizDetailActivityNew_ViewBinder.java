package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Creates the view binding for LocalbizDetailActivityNew from the given finder and source.
 */
public final class LocalbizDetailActivityNew_ViewBinder implements e_2<LocalbizDetailActivityNew> {
  @Override public Unbinder bind(b_2 finder, LocalbizDetailActivityNew target, Object source) {
    return new LocalbizDetailActivityNew_ViewBinding<>(target, finder, source);
  }
}
