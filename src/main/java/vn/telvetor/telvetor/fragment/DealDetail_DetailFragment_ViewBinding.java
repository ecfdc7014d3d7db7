/*
 * Fills DealDetail_DetailFragment's view fields from a root view and can clear them again. The
 * constructor looks up each id through the Finder and assigns the view to the matching field.
 * unbind sets those fields back to null and forgets the target, so a binding can be undone only
 * once.
 */
package vn.telvetor.telvetor.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;

public class DealDetail_DetailFragment_ViewBinding<T extends DealDetail_DetailFragment> implements Unbinder {
    protected T target;

    public DealDetail_DetailFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is absent or has another type, and the quoted
        // field name is the label used in that error.
        target.dealDescriptionText = finder.findRequiredViewAsType(source, R.id.deal_description_text, "field 'dealDescriptionText'", TextView.class);
        target.notfoundIcon = finder.findRequiredViewAsType(source, R.id.notfound_icon, "field 'notfoundIcon'", ImageView.class);
        target.notfoundText = finder.findRequiredViewAsType(source, R.id.notfound_text, "field 'notfoundText'", TextView.class);
        target.notfoundSubtext = finder.findRequiredViewAsType(source, R.id.notfound_subtext, "field 'notfoundSubtext'", TextView.class);
        target.notfoundContainer = finder.findRequiredViewAsType(source, R.id.notfound_container, "field 'notfoundContainer'", LinearLayout.class);
        target.scrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
        target.cardView = finder.findRequiredViewAsType(source, R.id.card_container, "field 'cardView'", CardView.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.dealDescriptionText = null;
        target.notfoundIcon = null;
        target.notfoundText = null;
        target.notfoundSubtext = null;
        target.notfoundContainer = null;
        target.scrollview = null;
        target.cardView = null;

        this.target = null;
    }
}
