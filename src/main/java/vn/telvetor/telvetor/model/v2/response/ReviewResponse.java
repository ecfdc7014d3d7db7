/*
 * Unpacks one review by a known id, with its business and the users, photos and comments sent
 * alongside. The review comes from the entities reviews map under the given id, and its localBiz
 * id then picks the business from the localBizs map.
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
import vn.telvetor.telvetor.model.v2.Story;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.common.Parser;

public class ReviewResponse extends BaseResponse {

    public ReviewResponse(JsonElement response, String _id) {
        super(response);

        // The id comes from the caller, not from the response result.
        this.reviewId = _id;

        JsonObject entities = Parser.getEntities(response);

        this.review = Review.parse(entities.get("reviews").getAsJsonObject().get(reviewId));
        // Needs review set above, since the business key is read from it.
        this.localBiz = LocalBiz.parse(entities.get("localBizs").getAsJsonObject().get(review.getLocalBiz()));

        Parser.parseStructuredObject(entities.get("users"), new Parser.IJsonArrayParser() {
            @Override
            public void onParse(String key, JsonElement json) {
                users.add(User.parse(json));
            }
        });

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
     * Leaves review and localBiz null and the lists empty.
     */
    public ReviewResponse() {

    }

    public List<User> users = new ArrayList<>();
    public List<Photo> photos = new ArrayList<>();
    public List<ReviewComment> comments = new ArrayList<>();
    /**
     * No constructor here fills stories; it stays empty unless a caller adds to it.
     */
    public List<Story> stories = new ArrayList<>();
    public String reviewId;
    public Review review;
    public LocalBiz localBiz;

    @Override
    public String toString() {
        // Calls toString on review and localBiz, so both must be set before this is used, as they
        // are after the JSON constructor.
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
