/*
 * Adapts this fragment's ViewBinding to ButterKnife's ViewBinder interface: bind constructs a
 * ViewBinding, which does the lookups at once and is returned as the Unbinder.
 */
package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserOrderHistoryFragment_ViewBinder implements ViewBinder<UserOrderHistoryFragment> {

    @Override
    public Unbinder bind(final Finder finder, final UserOrderHistoryFragment target, Object source) {
        return new UserOrderHistoryFragment_ViewBinding<>(target, finder, source);
    }
}
