/*
 * Looks up the slider and its page indicator in a top banner holder's view by resource id and
 * stores them on the holder. Unbind then clears both fields and the stored holder.
 */
package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;

import vn.telvetor.telvetor.R;

public class HomeShortAdapter$TopBannerViewHolder_ViewBinding<T extends HomeShortAdapter.TopBannerViewHolder> implements Unbinder {
  protected T target;

  public HomeShortAdapter$TopBannerViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.slider = finder.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderLayout.class);
    target.customIndicator = finder.findRequiredViewAsType(source, R.id.custom_indicator, "field 'customIndicator'", PagerIndicator.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slider = null;
    target.customIndicator = null;

    this.target = null;
  }
}
