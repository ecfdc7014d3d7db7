/*
 * Fills SearchActivity's @BindView fields from the source view tree and routes clicks on the back
 * and clear buttons to SearchActivity.onClick. The constructor does every lookup at once; unbind
 * later clears all fields and both listeners and may run only once.
 */
package vn.telvetor.telvetor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.customClass.view.CustomScrollView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * The two button views are kept so that unbind can remove their click listeners.
   */
  private View view2131689945;

  private View view2131689946;

  /**
   * The required lookups fail with an error that names the quoted field if an id is missing or has
   * the wrong type, so the layout must hold all eleven ids.
   */
  public SearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.searchTopEdt = finder.findRequiredViewAsType(source, R.id.search_top_edt, "field 'searchTopEdt'", EditText.class);
    view = finder.findRequiredView(source, R.id.search_top_back_btn, "field 'searchTopBackBtn' and method 'onClick'");
    target.searchTopBackBtn = finder.castView(view, R.id.search_top_back_btn, "field 'searchTopBackBtn'", ImageButton.class);
    view2131689945 = view;
    // A debouncing listener ignores a click that follows another too closely, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.search_top_clear_btn, "field 'searchTopClearBtn' and method 'onClick'");
    target.searchTopClearBtn = finder.castView(view, R.id.search_top_clear_btn, "field 'searchTopClearBtn'", ImageButton.class);
    view2131689946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.searchTopLayout = finder.findRequiredViewAsType(source, R.id.search_top_layout, "field 'searchTopLayout'", RelativeLayout.class);
    target.notfoundIcon = finder.findRequiredViewAsType(source, R.id.notfound_icon, "field 'notfoundIcon'", ImageView.class);
    target.notfoundText = finder.findRequiredViewAsType(source, R.id.notfound_text, "field 'notfoundText'", TextView.class);
    target.notfoundSubtext = finder.findRequiredViewAsType(source, R.id.notfound_subtext, "field 'notfoundSubtext'", TextView.class);
    target.notfoundContainer = finder.findRequiredViewAsType(source, R.id.notfound_container, "field 'notfoundContainer'", LinearLayout.class);
    target.searchResultContainer = finder.findRequiredViewAsType(source, R.id.search_result_container, "field 'searchResultContainer'", LinearLayout.class);
    target.searchSuggestContainer = finder.findRequiredViewAsType(source, R.id.search_suggest_container, "field 'searchSuggestContainer'", LinearLayout.class);
    target.initialScrollview = finder.findRequiredViewAsType(source, R.id.initial_scrollview, "field 'initialScrollview'", CustomScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchTopEdt = null;
    target.searchTopBackBtn = null;
    target.searchTopClearBtn = null;
    target.searchTopLayout = null;
    target.notfoundIcon = null;
    target.notfoundText = null;
    target.notfoundSubtext = null;
    target.notfoundContainer = null;
    target.searchResultContainer = null;
    target.searchSuggestContainer = null;
    target.initialScrollview = null;

    // Removing the listeners drops the views' references to the activity that the anonymous
    // listeners hold through target.
    view2131689945.setOnClickListener(null);
    view2131689945 = null;
    view2131689946.setOnClickListener(null);
    view2131689946 = null;

    this.target = null;
  }
}
