/*
 * Assigns a HeaderViewHolder's title and content FontText fields from the source view when built,
 * and sets them back to null in unbind.
 */
package vn.telvetor.telvetor.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.customClass.view.FontText;

public class DealCollectionAdapter$HeaderViewHolder_ViewBinding<T extends DealCollectionAdapter.HeaderViewHolder> implements Unbinder {
  protected T target;

  public DealCollectionAdapter$HeaderViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a FontText, and puts
    // the quoted field name into that error.
    target.headerTitle = finder.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", FontText.class);
    target.headerContentText = finder.findRequiredViewAsType(source, R.id.header_content_text, "field 'headerContentText'", FontText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerTitle = null;
    target.headerContentText = null;

    this.target = null;
  }
}
