package vn.telvetor.telvetor.activity;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Binder that creates a ReviewCreateActivity_ViewBinding for each bind call.
 */
public final class ReviewCreateActivity_ViewBinder implements e_2<ReviewCreateActivity> {
    @Override public Unbinder bind(b_2 finder, ReviewCreateActivity target, Object source) {
        return new ReviewCreateActivity_ViewBinding<>(target, finder, source);
    }
}
