/*
 * Binds TopDeal's title, content layout and see-more button by id. It fails with the field name if
 * any of them is missing or has another type. unbind nulls those fields and the target, and a
 * second call throws IllegalStateException.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.customClass.view.FontText;

public class TopDeal_ViewBinding<T extends TopDeal> implements Unbinder {
  /**
   * Set to null by unbind. The null value is how a repeated unbind is detected.
   */
  protected T target;

  public TopDeal_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", FontText.class);
    target.contentLayout = finder.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.seemoreBtn = finder.findRequiredViewAsType(source, R.id.seemoreBtn, "field 'seemoreBtn'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.contentLayout = null;
    target.seemoreBtn = null;

    this.target = null;
  }
}
