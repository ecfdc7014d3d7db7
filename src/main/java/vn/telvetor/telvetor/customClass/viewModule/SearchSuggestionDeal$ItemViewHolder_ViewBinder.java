package vn.telvetor.telvetor.customClass.viewModule;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

public final class SearchSuggestionDeal$ItemViewHolder_ViewBinder implements e_2<SearchSuggestionDeal.ItemViewHolder> {
  @Override public Unbinder bind(b_2 finder, SearchSuggestionDeal.ItemViewHolder target, Object source) {
    // Each bind call returns a new binding that fills this holder's fields.
    return new SearchSuggestionDeal$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
