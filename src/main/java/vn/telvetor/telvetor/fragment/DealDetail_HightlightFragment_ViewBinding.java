/*
 * Fills and later clears the two view fields of DealDetail_HightlightFragment, looking each one up
 * by id through the Finder.
 */
package vn.telvetor.telvetor.fragment;

import android.support.v4.widget.NestedScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;

public class DealDetail_HightlightFragment_ViewBinding<T extends DealDetail_HightlightFragment> implements Unbinder {
    protected T target;

    public DealDetail_HightlightFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // A missing or wrongly typed container view makes findRequiredViewAsType fail, and the
        // error names it by the quoted field label.
        target.dealhighlightContainer = finder.findRequiredViewAsType(source, R.id.dealhighlight_container, "field 'dealhighlightContainer'", LinearLayout.class);
        target.scrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call drops the target reference after nulling
        // the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.dealhighlightContainer = null;
        target.scrollview = null;

        this.target = null;
    }
}
