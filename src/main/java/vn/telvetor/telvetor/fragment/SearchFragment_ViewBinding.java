/*
 * Fills the search fragment's seven view fields from its layout by id and type, and clears them
 * again on unbind, which may run only once.
 */
package vn.telvetor.telvetor.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.customClass.view.CustomScrollView;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing or the view is not of the expected class, so a layout
   * mismatch shows up at bind time.
   */
  public SearchFragment_ViewBinding(T target, Finder source, Object obj) {
    this.target = target;

    target.notfoundIcon = source.findRequiredViewAsType(obj, R.id.notfound_icon, "field 'notfoundIcon'", ImageView.class);
    target.notfoundText = source.findRequiredViewAsType(obj, R.id.notfound_text, "field 'notfoundText'", TextView.class);
    target.notfoundSubtext = source.findRequiredViewAsType(obj, R.id.notfound_subtext, "field 'notfoundSubtext'", TextView.class);
    target.notfoundContainer = source.findRequiredViewAsType(obj, R.id.notfound_container, "field 'notfoundContainer'", LinearLayout.class);
    target.searchResultContainer = source.findRequiredViewAsType(obj, R.id.search_result_container, "field 'searchResultContainer'", LinearLayout.class);
    target.searchSuggestContainer = source.findRequiredViewAsType(obj, R.id.search_suggest_container, "field 'searchSuggestContainer'", LinearLayout.class);
    target.initialScrollview = source.findRequiredViewAsType(obj, R.id.initial_scrollview, "field 'initialScrollview'", CustomScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.notfoundIcon = null;
    target.notfoundText = null;
    target.notfoundSubtext = null;
    target.notfoundContainer = null;
    target.searchResultContainer = null;
    target.searchSuggestContainer = null;
    target.initialScrollview = null;

    // Nulling target is what makes a repeat unbind fail.
    this.target = null;
  }
}
