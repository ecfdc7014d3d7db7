/*
 * Fills a deal-collection row holder's three view fields from the row's layout, and clears them
 * again on unbind. The constructor looks up each view by id inside source and casts it to the
 * field's type. unbind nulls those fields and the stored target, so it can run only once.
 */
package vn.telvetor.telvetor.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;

public class HomeAdapter$DealCollectionViewHolder_ViewBinding<T extends HomeAdapter.DealCollectionViewHolder> implements Unbinder {
  protected T target;

  public HomeAdapter$DealCollectionViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.dcSeemoreText = finder.findRequiredViewAsType(source, R.id.dc_seemore_text, "field 'dcSeemoreText'", TextView.class);
    target.dcNameText = finder.findRequiredViewAsType(source, R.id.dc_name_text, "field 'dcNameText'", TextView.class);
    target.dealRv = finder.findRequiredViewAsType(source, R.id.deal_rv, "field 'dealRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dcSeemoreText = null;
    target.dcNameText = null;
    target.dealRv = null;

    this.target = null;
  }
}
