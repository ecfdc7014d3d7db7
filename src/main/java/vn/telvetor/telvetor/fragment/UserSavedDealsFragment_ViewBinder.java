/*
 * Adapts the saved-deals fragment's ViewBinding to ButterKnife's ViewBinder: bind constructs it,
 * which does the lookups at once and returns it as the Unbinder.
 */
package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserSavedDealsFragment_ViewBinder implements ViewBinder<UserSavedDealsFragment> {

    @Override
    public Unbinder bind(final Finder finder, final UserSavedDealsFragment target, Object source) {
        return new UserSavedDealsFragment_ViewBinding<>(target, finder, source);
    }
}
