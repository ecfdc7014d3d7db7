/*
 * Adapts the unused-voucher fragment's ViewBinding to ButterKnife's ViewBinder: bind constructs
 * it, which does the lookups at once and returns it as the Unbinder.
 */
package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserUnusedVoucherFragment_ViewBinder implements ViewBinder<UserUnusedVoucherFragment> {

    @Override
    public Unbinder bind(final Finder finder, final UserUnusedVoucherFragment target, Object source) {
        return new UserUnusedVoucherFragment_ViewBinding<>(target, finder, source);
    }
}
