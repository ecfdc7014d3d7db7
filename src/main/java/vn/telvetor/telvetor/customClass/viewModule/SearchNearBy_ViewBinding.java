/*
 * Wires SearchNearBy to its layout. The constructor looks up the status text and the result
 * container in source and routes taps on the status text to target.onClick. unbind reverses all of
 * this and may run only once.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;

public class SearchNearBy_ViewBinding<T extends SearchNearBy> implements Unbinder {
  protected T target;

  private View view2131690412;

  public SearchNearBy_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.search_nearby_gps_not_found_text, "field 'searchNearbyGpsNotFoundText' and method 'onClick'");
    target.searchNearbyGpsNotFoundText = finder.castView(view, R.id.search_nearby_gps_not_found_text, "field 'searchNearbyGpsNotFoundText'", TextView.class);
    // The text view is kept so that unbind can detach its click listener.
    view2131690412 = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession and passes only the
    // first to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.searchNearbyContainer = finder.findRequiredViewAsType(source, R.id.search_nearby_container, "field 'searchNearbyContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchNearbyGpsNotFoundText = null;
    target.searchNearbyContainer = null;

    view2131690412.setOnClickListener(null);
    view2131690412 = null;

    this.target = null;
  }
}
