package vn.telvetor.telvetor.customClass.viewModule;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Returns a new binding that fills TopDeal's title, content and see-more fields from source.
 */
public final class TopDeal_ViewBinder implements e_2<TopDeal> {
  @Override public Unbinder bind(b_2 finder, TopDeal target, Object source) {
    return new TopDeal_ViewBinding<>(target, finder, source);
  }
}
