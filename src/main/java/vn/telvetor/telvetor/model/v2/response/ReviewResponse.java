package vn.telvetor.telvetor.model.v2.response;

import com.google.a.l;
import com.google.a.o;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.Photo;
import vn.telvetor.telvetor.model.v2.Review;
import vn.telvetor.telvetor.model.v2.ReviewComment;
import vn.telvetor.telvetor.model.v2.Story;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.common.Parser;

/**
 * One review with its business, plus the users, photos and comments sent with it.
 */
public class ReviewResponse extends BaseResponse {

    /**
     * _id is used directly as the review key. Nothing is read from "result".
     */
    public ReviewResponse(l response, String _id) {
        super(response);

        this.reviewId = _id;

        o entities = Parser.getEntities(response);

        // The review must be parsed first, because its business id selects the "localBizs" entry.
        this.review = Review.parse(entities.b("reviews").k().b(reviewId));
        this.localBiz = LocalBiz.parse(entities.b("localBizs").k().b(review.getLocalBiz()));

        // Users, photos and comments are taken whole, not filtered by the review.
        Parser.parseStructuredObject(entities.b("users"), new Parser.IJsonArrayParser() {
            @Override
            public void onParse(String key, l json) {
                users.add(User.parse(json));
            }
        });

        Parser.parseStructuredObject(entities.b("photos"), new Parser.IJsonArrayParser() {
            @Override
            public void onParse(String key, l json) {
                photos.add(Photo.parse(json));
            }
        });

        Parser.parseStructuredObject(entities.b("comments"), new Parser.IJsonArrayParser() {
            @Override
            public void onParse(String key, l json) {
                comments.add(ReviewComment.parse(json));
            }
        });
    }

    public ReviewResponse() {

    }

    public List<User> users = new ArrayList<>();
    public List<Photo> photos = new ArrayList<>();
    public List<ReviewComment> comments = new ArrayList<>();
    /**
     * The parsing constructor never fills stories, so it stays empty.
     */
    public List<Story> stories = new ArrayList<>();
    public String reviewId;
    public Review review;
    public LocalBiz localBiz;

    @Override
    public String toString() {
        return "ReviewListResponse{" +
                "reviews=" + review.toString() +
                ", users=" + users.toString() +
                ", photos=" + photos.toString() +
                ", comments=" + comments.toString() +
                ", localBizs=" + localBiz.toString() +
                ", stories=" + stories.toString() +
                ", resultIds=" + reviewId +
                '}';
    }
}
