/*
 * Unpacks the reply to a posted review. The result gives the review id, the review is looked up in
 * the entities reviews map, and its localBiz and author ids pick the business and the user from
 * their maps. Photos and comments are taken from their maps with no key list.
 */
package vn.telvetor.telvetor.model.v2.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.Photo;
import vn.telvetor.telvetor.model.v2.Review;
import vn.telvetor.telvetor.model.v2.ReviewComment;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.common.Parser;

public class PostReviewResponse extends BaseResponse {
    public PostReviewResponse(JsonElement response) {
        super(response);

        this.reviewId = Parser.getResult(response);
        JsonObject entities = Parser.getEntities(response);

        // Review must be parsed first, because the next two lookups read their ids from it.
        this.review = Review.parse(entities.get("reviews").getAsJsonObject().get(reviewId));
        this.localBiz = LocalBiz.parse(entities.get("localBizs").getAsJsonObject().get(review.getLocalBiz()));
        this.author = User.parse(entities.get("users").getAsJsonObject().get(review.getAuthor()));

        Parser.parseStructuredObject(entities.get("photos"), new Parser.IJsonArrayParser() {
            @Override
            public void onParse(String key, JsonElement json) {
                photos.add(Photo.parse(json));
            }
        });

        Parser.parseStructuredObject(entities.get("comments"), new Parser.IJsonArrayParser() {
            @Override
            public void onParse(String key, JsonElement json) {
                comments.add(ReviewComment.parse(json));
            }
        });

    }

    /**
     * These lists are initialized before the constructor body runs, so the callbacks never meet a
     * null list.
     */
    public List<Photo> photos = new ArrayList<>();
    public List<ReviewComment> comments = new ArrayList<>();
    public String reviewId;
    public Review review;
    public LocalBiz localBiz;
    public User author;
}
