/*
 * Looks up the views of an AllBizActivity layout, stores them in the activity's fields, and sends
 * clicks on the back, map, filter and sort controls to the activity's onClick. The constructor
 * does all binding at once, and the Finder fails if any required id is missing or has the wrong
 * type. unbind() reverses this by nulling every bound field and detaching the four click
 * listeners. The target field serves as the bound-or-cleared marker.
 */
package vn.telvetor.telvetor.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.customClass.centerLockViewPager.ViewPager;

public class AllBizActivity_ViewBinding<T extends AllBizActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(). Once it is null, a further unbind() throws.
   */
  protected T target;

  /**
   * The four views that get click listeners are kept here only so unbind() can remove those
   * listeners.
   */
  private View backbtnClick;
  private View mapbtnClick;
  private View bottomFilterbtnClick;
  private View bottomSortbtnClick;

  /**
   * source is what the Finder searches for each id. Each description string names the field, and
   * where relevant the method, that the lookup serves.
   */
  public AllBizActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Views that need both a typed field and a listener are found once and then cast, so the field
    // and the listener share the same View object.
    view = finder.findRequiredView(source, R.id.backbtn, "field 'backbtn' and method 'onClick'");
    target.backbtn = finder.castView(view, R.id.backbtn, "field 'backbtn'", ImageView.class);
    backbtnClick = view;
    // All four listeners forward to the same target.onClick, so the activity must tell the
    // controls apart by the clicked View. The debouncing base class filters rapid repeated clicks
    // before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mapbtn, "field 'mapbtn' and method 'onClick'");
    target.mapbtn = finder.castView(view, R.id.mapbtn, "field 'mapbtn'", ImageView.class);
    mapbtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a listener are found and cast in a single call.
    target.headerText = finder.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", UltimateRecyclerView.class);
    view = finder.findRequiredView(source, R.id.bottom_filterbtn, "field 'bottomFilterbtn' and method 'onClick'");
    target.bottomFilterbtn = finder.castView(view, R.id.bottom_filterbtn, "field 'bottomFilterbtn'", LinearLayout.class);
    bottomFilterbtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_sortbtn, "field 'bottomSortbtn' and method 'onClick'");
    target.bottomSortbtn = finder.castView(view, R.id.bottom_sortbtn, "field 'bottomSortbtn'", LinearLayout.class);
    bottomSortbtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomtab = finder.findRequiredViewAsType(source, R.id.bottomtab, "field 'bottomtab'", LinearLayout.class);
    target.swiper = finder.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", SwipeRefreshLayout.class);
    target.mapContainer = finder.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", RelativeLayout.class);
    target.mapViewpager = finder.findRequiredViewAsType(source, R.id.map_viewpager, "field 'mapViewpager'", ViewPager.class);
    target.notfoundIcon = finder.findRequiredViewAsType(source, R.id.notfound_icon, "field 'notfoundIcon'", ImageView.class);
    target.notfoundText = finder.findRequiredViewAsType(source, R.id.notfound_text, "field 'notfoundText'", TextView.class);
    target.notfoundSubtext = finder.findRequiredViewAsType(source, R.id.notfound_subtext, "field 'notfoundSubtext'", TextView.class);
    target.notfoundContainer = finder.findRequiredViewAsType(source, R.id.notfound_container, "field 'notfoundContainer'", LinearLayout.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  public void unbind() {
    T target = this.target;
    // A second unbind() fails here instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backbtn = null;
    target.mapbtn = null;
    target.headerText = null;
    target.header = null;
    target.recyclerView = null;
    target.bottomFilterbtn = null;
    target.bottomSortbtn = null;
    target.bottomtab = null;
    target.swiper = null;
    target.mapContainer = null;
    target.mapViewpager = null;
    target.notfoundIcon = null;
    target.notfoundText = null;
    target.notfoundSubtext = null;
    target.notfoundContainer = null;
    target.toolbar = null;

    // Removing the listeners drops their reference to the anonymous classes, which capture target.
    backbtnClick.setOnClickListener(null);
    backbtnClick = null;
    mapbtnClick.setOnClickListener(null);
    mapbtnClick = null;
    bottomFilterbtnClick.setOnClickListener(null);
    bottomFilterbtnClick = null;
    bottomSortbtnClick.setOnClickListener(null);
    bottomSortbtnClick = null;

    // Cleared last; this marks the binding as released.
    this.target = null;
  }
}
