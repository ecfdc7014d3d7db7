package vn.telvetor.telvetor.listener;

import vn.telvetor.telvetor.model.v2.Review;

/**
 * The interface Review share more btn click listener.
 */
public interface ReviewShareMoreBtnClickListener {
    /**
     * On review share more btn pressed.
     *
     * @param review   the review
     * @param position the position
     */
    void onReviewShareMoreBtnPressed(Review review, int position);
}
