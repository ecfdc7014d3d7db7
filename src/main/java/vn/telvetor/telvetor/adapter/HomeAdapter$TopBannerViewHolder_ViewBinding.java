/*
 * Fills the top banner holder's slider and page indicator from its layout, and clears both on
 * unbind. Both views are bound before the holder's constructor adds slides, since that code uses
 * them directly. unbind may run once; a second call throws.
 */
package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;

import vn.telvetor.telvetor.R;

public class HomeAdapter$TopBannerViewHolder_ViewBinding<T extends HomeAdapter.TopBannerViewHolder> implements Unbinder {
  protected T target;

  public HomeAdapter$TopBannerViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.slider = finder.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderLayout.class);
    target.customIndicator = finder.findRequiredViewAsType(source, R.id.custom_indicator, "field 'customIndicator'", PagerIndicator.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slider = null;
    target.customIndicator = null;

    this.target = null;
  }
}
