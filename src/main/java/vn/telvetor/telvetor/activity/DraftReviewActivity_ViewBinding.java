/*
 * Fills the annotated view fields of a DraftReviewActivity from its layout and clears them again
 * on unbind. The constructor does all the lookups, and unbind reverses them. The binding holds the
 * target until unbind, and a second unbind call fails instead of running silently.
 */
package vn.telvetor.telvetor.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;

public class DraftReviewActivity_ViewBinding<T extends DraftReviewActivity> implements Unbinder {
  protected T target;

  public DraftReviewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed, and the quoted field name goes into any error raised when
    // an id is missing or has the wrong view class.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = finder.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.notfoundIcon = finder.findRequiredViewAsType(source, R.id.notfound_icon, "field 'notfoundIcon'", ImageView.class);
    target.notfoundText = finder.findRequiredViewAsType(source, R.id.notfound_text, "field 'notfoundText'", TextView.class);
    target.notfoundSubtext = finder.findRequiredViewAsType(source, R.id.notfound_subtext, "field 'notfoundSubtext'", TextView.class);
    target.notfoundContainer = finder.findRequiredViewAsType(source, R.id.notfound_container, "field 'notfoundContainer'", LinearLayout.class);
    target.recylerview = finder.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.appbar = null;
    target.notfoundIcon = null;
    target.notfoundText = null;
    target.notfoundSubtext = null;
    target.notfoundContainer = null;
    target.recylerview = null;

    // Dropping the reference releases the activity and marks this binding as cleared for the check
    // above.
    this.target = null;
  }
}
