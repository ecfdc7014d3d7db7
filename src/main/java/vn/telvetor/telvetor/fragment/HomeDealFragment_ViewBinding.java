/*
 * Connects a HomeDealFragment to its layout. The constructor looks up fifteen views by id and
 * stores each in a fragment field. Five of them, the not-found panel and the filter, sort, display
 * and GPS-setting buttons, also forward clicks to the fragment's single onClick. Those five views
 * are kept in fields here as well, so unbind can detach their listeners after nulling the
 * fragment's fields. unbind can run once per binding.
 */
package vn.telvetor.telvetor.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.customClass.view.NonInterceptedViewPagerSwipeRefreshLayout;

public class HomeDealFragment_ViewBinding<T extends HomeDealFragment> implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  protected T target;

  /**
   * This and the next four fields hold the clickable views, only so unbind can remove their
   * listeners.
   */
  private View notfoundContainerView;

  private View dealHeaderFilterBtnView;

  private View dealHeaderSortBtnView;

  private View dealHeaderDisplayBtnView;

  private View gpsSettingBtnView;

  /**
   * Every lookup is required, so a missing id or a wrong view type stops binding; the layout must
   * contain all fifteen.
   */
  public HomeDealFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.notfoundIcon = finder.findRequiredViewAsType(source, R.id.notfound_icon, "field 'notfoundIcon'", ImageView.class);
    target.notfoundText = finder.findRequiredViewAsType(source, R.id.notfound_text, "field 'notfoundText'", TextView.class);
    target.notfoundSubtext = finder.findRequiredViewAsType(source, R.id.notfound_subtext, "field 'notfoundSubtext'", TextView.class);
    View view;
    // Found untyped first so that one object gets the field, the listener and the entry here; the
    // typed lookup searches from the view itself, which matches its own id.
    view = finder.findRequiredView(source, R.id.notfound_container, "field 'notfoundContainer' and method 'onClick'");
    target.notfoundContainer = finder.findRequiredViewAsType(view, R.id.notfound_container, "field 'notfoundContainer'", LinearLayout.class);
    notfoundContainerView = view;
    // All five listeners call the same target.onClick, which must tell the source apart by the
    // View passed in; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.homeDealRecyclerview = finder.findRequiredViewAsType(source, R.id.home_deal_recyclerview, "field 'homeDealRecyclerview'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.deal_header_filter_btn, "field 'dealHeaderFilterBtn' and method 'onClick'");
    target.dealHeaderFilterBtn = finder.findRequiredViewAsType(view, R.id.deal_header_filter_btn, "field 'dealHeaderFilterBtn'", LinearLayout.class);
    dealHeaderFilterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The sort label is bound separately from its button; only the button receives clicks.
    target.dealHeaderSortText = finder.findRequiredViewAsType(source, R.id.deal_header_sort_text, "field 'dealHeaderSortText'", TextView.class);
    view = finder.findRequiredView(source, R.id.deal_header_sort_btn, "field 'dealHeaderSortBtn' and method 'onClick'");
    target.dealHeaderSortBtn = finder.findRequiredViewAsType(view, R.id.deal_header_sort_btn, "field 'dealHeaderSortBtn'", LinearLayout.class);
    dealHeaderSortBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The display button's image is bound as its own field, while the click is taken by the
    // surrounding button view below.
    target.dealHeaderDisplayBtnImg = finder.findRequiredViewAsType(source, R.id.deal_header_display_btn_img, "field 'dealHeaderDisplayBtnImg'", ImageView.class);
    view = finder.findRequiredView(source, R.id.deal_header_display_btn, "field 'dealHeaderDisplayBtn' and method 'onClick'");
    target.dealHeaderDisplayBtn = finder.findRequiredViewAsType(view, R.id.deal_header_display_btn, "field 'dealHeaderDisplayBtn'", LinearLayout.class);
    dealHeaderDisplayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.dealHeader = finder.findRequiredViewAsType(source, R.id.deal_header, "field 'dealHeader'", LinearLayout.class);
    target.gpsSettingText = finder.findRequiredViewAsType(source, R.id.gps_setting_text, "field 'gpsSettingText'", TextView.class);
    view = finder.findRequiredView(source, R.id.gps_setting_btn, "field 'gpsSettingBtn' and method 'onClick'");
    target.gpsSettingBtn = finder.findRequiredViewAsType(view, R.id.gps_setting_btn, "field 'gpsSettingBtn'", LinearLayout.class);
    gpsSettingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as the library's custom swipe-refresh layout type, so the view in the layout must be
    // of that class.
    target.homeFeedSwiper = finder.findRequiredViewAsType(source, R.id.home_feed_swiper, "field 'homeFeedSwiper'", NonInterceptedViewPagerSwipeRefreshLayout.class);
    target.dealBanner = finder.findRequiredViewAsType(source, R.id.deal_banner, "field 'dealBanner'", ImageView.class);
  }

  /**
   * Order: fragment fields first, then the five listeners, and target last, so a repeated call is
   * caught at the check below.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than calling setOnClickListener on the view fields, which
    // were nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.notfoundIcon = null;
    target.notfoundText = null;
    target.notfoundSubtext = null;
    target.notfoundContainer = null;
    target.homeDealRecyclerview = null;
    target.dealHeaderFilterBtn = null;
    target.dealHeaderSortText = null;
    target.dealHeaderSortBtn = null;
    target.dealHeaderDisplayBtnImg = null;
    target.dealHeaderDisplayBtn = null;
    target.dealHeader = null;
    target.gpsSettingText = null;
    target.gpsSettingBtn = null;
    target.homeFeedSwiper = null;
    target.dealBanner = null;

    // Each listener captured target, so detaching it keeps these views from holding on to the
    // fragment.
    notfoundContainerView.setOnClickListener(null);
    notfoundContainerView = null;
    dealHeaderFilterBtnView.setOnClickListener(null);
    dealHeaderFilterBtnView = null;
    dealHeaderSortBtnView.setOnClickListener(null);
    dealHeaderSortBtnView = null;
    dealHeaderDisplayBtnView.setOnClickListener(null);
    dealHeaderDisplayBtnView = null;
    gpsSettingBtnView.setOnClickListener(null);
    gpsSettingBtnView = null;

    this.target = null;
  }
}
