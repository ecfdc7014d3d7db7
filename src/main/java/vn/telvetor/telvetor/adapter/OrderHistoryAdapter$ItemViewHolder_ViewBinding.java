/*
 * Fills the five view fields of an OrderHistoryAdapter item holder from its row layout and clears
 * them on unbind. The constructor keeps the holder as target and looks each field up by layout id
 * through the finder as a required view of the stated type; unbind nulls the same fields and then
 * target.
 */
package vn.telvetor.telvetor.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;

public class OrderHistoryAdapter$ItemViewHolder_ViewBinding<T extends OrderHistoryAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public OrderHistoryAdapter$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.numberText = finder.findRequiredViewAsType(source, R.id.number_text, "field 'numberText'", TextView.class);
    target.statusText = finder.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
    target.priceText = finder.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.dealNameText = finder.findRequiredViewAsType(source, R.id.deal_name_text, "field 'dealNameText'", TextView.class);
    target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.numberText = null;
    target.statusText = null;
    target.priceText = null;
    target.dealNameText = null;
    target.container = null;

    this.target = null;
  }
}
