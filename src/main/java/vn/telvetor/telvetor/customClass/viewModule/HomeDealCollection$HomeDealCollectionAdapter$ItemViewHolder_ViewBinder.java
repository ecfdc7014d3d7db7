package vn.telvetor.telvetor.customClass.viewModule;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Binder for ItemViewHolder. It returns a fresh binding whose Unbinder clears the five view
 * fields.
 */
public final class HomeDealCollection$HomeDealCollectionAdapter$ItemViewHolder_ViewBinder implements e_2<HomeDealCollection.HomeDealCollectionAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(b_2 finder, HomeDealCollection.HomeDealCollectionAdapter.ItemViewHolder target,
      Object source) {
    return new HomeDealCollection$HomeDealCollectionAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
