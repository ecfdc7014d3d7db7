/*
 * Butter Knife binder for SearchSuggestionDeal.ItemViewHolder; bind builds the matching
 * ViewBinding, which fills the holder's view fields from source.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchSuggestionDeal$ItemViewHolder_ViewBinder implements ViewBinder<SearchSuggestionDeal.ItemViewHolder> {
  @Override public Unbinder bind(Finder finder, SearchSuggestionDeal.ItemViewHolder target, Object source) {
    return new SearchSuggestionDeal$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
