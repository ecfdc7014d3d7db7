/*
 * Connects a LocalbizSelectActivity to its layout by finding each bound view in the source and
 * assigning it to the matching field, failing at once if a required view is missing or has the
 * wrong type. The back button, the clear button and the not-found container each get a listener
 * that forwards clicks to the activity's onClick, and those three views are kept in private
 * fields. unbind nulls every field it set and detaches the three listeners, then clears its own
 * target, so it can run only once.
 */
package vn.telvetor.telvetor.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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

public class LocalbizSelectActivity_ViewBinding<T extends LocalbizSelectActivity> implements Unbinder {
  /**
   * Non-null while the binding is live; unbind checks it to reject a second call.
   */
  protected T target;

  /**
   * This and the next two fields hold the back button, clear button and not-found container, so
   * unbind can remove their click listeners.
   */
  private View view2131689945;

  private View view2131689946;

  private View view2131690391;

  public LocalbizSelectActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.edt = finder.findRequiredViewAsType(source, R.id.search_top_edt, "field 'edt'", EditText.class);
    // The view is fetched once as a plain View, so it can be cast into its field and also given a
    // listener; the description text names the field and method for the error message.
    view = finder.findRequiredView(source, R.id.search_top_back_btn, "field 'searchTopBackBtn' and method 'onClick'");
    target.searchTopBackBtn = finder.castView(view, R.id.search_top_back_btn, "field 'searchTopBackBtn'", ImageButton.class);
    view2131689945 = view;
    // The debouncing listener ignores further clicks until the main thread runs the re-enable it
    // posts, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_top_clear_btn, "field 'searchTopClearBtn' and method 'onClick'");
    target.searchTopClearBtn = finder.castView(view, R.id.search_top_clear_btn, "field 'searchTopClearBtn'", ImageButton.class);
    view2131689946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchTopLayout = finder.findRequiredViewAsType(source, R.id.search_top_layout, "field 'searchTopLayout'", RelativeLayout.class);
    target.notfoundIcon = finder.findRequiredViewAsType(source, R.id.notfound_icon, "field 'notfoundIcon'", ImageView.class);
    target.notfoundText = finder.findRequiredViewAsType(source, R.id.notfound_text, "field 'notfoundText'", TextView.class);
    target.notfoundSubtext = finder.findRequiredViewAsType(source, R.id.notfound_subtext, "field 'notfoundSubtext'", TextView.class);
    view = finder.findRequiredView(source, R.id.notfound_container, "field 'notfoundContainer' and method 'onClick'");
    target.notfoundContainer = finder.castView(view, R.id.notfound_container, "field 'notfoundContainer'", LinearLayout.class);
    view2131690391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchNearbyContainer = finder.findRequiredViewAsType(source, R.id.search_nearby_container, "field 'searchNearbyContainer'", LinearLayout.class);
    target.swiper = finder.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, throws here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edt = null;
    target.searchTopBackBtn = null;
    target.searchTopClearBtn = null;
    target.searchTopLayout = null;
    target.notfoundIcon = null;
    target.notfoundText = null;
    target.notfoundSubtext = null;
    target.notfoundContainer = null;
    target.recyclerView = null;
    target.searchNearbyContainer = null;
    target.swiper = null;

    // Removing the listeners stops these views from keeping the activity reachable after unbind.
    view2131689945.setOnClickListener(null);
    view2131689945 = null;
    view2131689946.setOnClickListener(null);
    view2131689946 = null;
    view2131690391.setOnClickListener(null);
    view2131690391 = null;

    this.target = null;
  }
}
