/*
 * Looks up the check icon, the city name and the business-count views of a SimpleListVH row by id,
 * and clears them on unbind. A missing or wrong-typed view makes findRequiredViewAsType fail
 * during binding.
 */
package vn.telvetor.telvetor.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.customClass.view.SquaredImageView;

public class CitySelectAdapter$SimpleListVH_ViewBinding<T extends CitySelectAdapter.SimpleListVH> implements Unbinder {
  protected T target;

  public CitySelectAdapter$SimpleListVH_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iconCheck = finder.findRequiredViewAsType(source, R.id.icon_check, "field 'iconCheck'", SquaredImageView.class);
    target.cityName = finder.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    target.cityLocalbizCount = finder.findRequiredViewAsType(source, R.id.city_localbiz_count, "field 'cityLocalbizCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled after the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconCheck = null;
    target.cityName = null;
    target.cityLocalbizCount = null;

    this.target = null;
  }
}
