package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Hands back a fresh binding for each bind. Its Unbinder clears the fields again.
 */
public final class DealFilterActivity_ViewBinder implements e_2<DealFilterActivity> {
  @Override public Unbinder bind(b_2 finder, DealFilterActivity target, Object source) {
    return new DealFilterActivity_ViewBinding<>(target, finder, source);
  }
}
