package vn.telvetor.telvetor.adapter;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;

/**
 * Assigns the header's write-review button from the row view, and clears it again on unbind.
 */
public class HomeFeedAdapterNew$HomeFeedHeaderViewHolder_ViewBinding<T extends HomeFeedAdapterNew.HomeFeedHeaderViewHolder> implements Unbinder {
  protected T target;

  public HomeFeedAdapterNew$HomeFeedHeaderViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.writeReviewBtn = finder.findRequiredViewAsType(source, R.id.writeReviewBtn, "field 'writeReviewBtn'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.writeReviewBtn = null;

    this.target = null;
  }
}
