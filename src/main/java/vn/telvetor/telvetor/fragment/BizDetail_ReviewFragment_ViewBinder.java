/*
 * Creates the binding object for the review fragment, which looks up its views and returns the
 * Unbinder that later clears them.
 */
package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BizDetail_ReviewFragment_ViewBinder implements ViewBinder<BizDetail_ReviewFragment> {
    @Override public Unbinder bind(Finder finder, BizDetail_ReviewFragment target, Object source) {
        return new BizDetail_ReviewFragment_ViewBinding<>(target, finder, source);
    }
}
