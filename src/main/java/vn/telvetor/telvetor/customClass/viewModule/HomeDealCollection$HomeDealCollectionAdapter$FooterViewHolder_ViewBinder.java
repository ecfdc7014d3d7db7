package vn.telvetor.telvetor.customClass.viewModule;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Binder for FooterViewHolder. Each bind call returns a new binding, and its Unbinder is what
 * later clears the field.
 */
public final class HomeDealCollection$HomeDealCollectionAdapter$FooterViewHolder_ViewBinder implements e_2<HomeDealCollection.HomeDealCollectionAdapter.FooterViewHolder> {
  @Override
  public Unbinder bind(b_2 finder, HomeDealCollection.HomeDealCollectionAdapter.FooterViewHolder target,
      Object source) {
    return new HomeDealCollection$HomeDealCollectionAdapter$FooterViewHolder_ViewBinding<>(target, finder, source);
  }
}
