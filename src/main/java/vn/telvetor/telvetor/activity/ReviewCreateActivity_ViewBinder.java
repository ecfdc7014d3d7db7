/*
 * Entry ButterKnife uses when binding ReviewCreateActivity; bind builds a
 * ReviewCreateActivity_ViewBinding that wires the target's views and clicks.
 */
package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReviewCreateActivity_ViewBinder implements ViewBinder<ReviewCreateActivity> {
    @Override public Unbinder bind(Finder finder, ReviewCreateActivity target, Object source) {
        return new ReviewCreateActivity_ViewBinding<>(target, finder, source);
    }
}
