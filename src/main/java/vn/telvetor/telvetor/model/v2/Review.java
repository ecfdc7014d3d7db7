/*
 * Holds a review from the server. It refers to its author, business, comments and photos only by
 * id. It also offers helpers that pull a review, or the id of a removed item, out of envelope
 * replies.
 */
package vn.telvetor.telvetor.model.v2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.model.v2.common.Key;
import vn.telvetor.telvetor.model.v2.common.Parser;

public class Review {
    private String _id;
    /**
     * The author's user id.
     */
    public String author;
    /**
     * The business id.
     */
    private String localBiz;
    private String content;
    /**
     * Boxed, so it is null when the JSON omits a rating.
     */
    private Integer rating;
    private String postedTime;
    /**
     * User ids of the likers; setLikes replaces the whole list.
     */
    private List<String> likes = new ArrayList<>();
    /**
     * Comment ids.
     */
    public List<String> comments = new ArrayList<>();
    /**
     * Kept apart from the comments list, so the two can differ. setCommentsCount changes only the
     * number.
     */
    private int commentsCount;
    /**
     * Photo ids, looked up in the reply's photos.
     */
    private List<String> photos = new ArrayList<>();

    public String get_id() {
        return _id;
    }

    public String getAuthor() {
        return author;
    }

    public String getLocalBiz() {
        return localBiz;
    }

    public String getContent() {
        return content;
    }

    public Integer getRating() {
        return rating;
    }

    public String getPostedTime() {
        return postedTime;
    }

    public List<String> getLikes() {
        return likes;
    }

    public void setLikes(List<String> likes) {
        this.likes = likes;
    }

    public List<String> getComments() {
        return comments;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public static Review parse(JsonElement json) {
        Gson gson = new Gson();
        return gson.fromJson(json, Review.class);
    }

    /**
     * Picks entities.reviews[reviewId] from the reply to a like or unlike.
     */
    public static Review getReviewFromLikeAction(JsonElement response, String reviewId) {
        // A reply without a reviews entry makes getAsJsonObject run on null and throw. A missing
        // reviewId yields null, since Gson returns null for a null element.
        return parse(Parser.getEntities(response).get(Key.REVIEWS).getAsJsonObject().get(reviewId));
    }

    /**
     * The first id of result.removedIds, the review or comment that was deleted.
     */
    public static String getRemoveId(JsonElement response) {
        // An empty removedIds makes get(0) throw; with several ids, only the first is returned.
        return Parser.getResults(Parser.getResultAsObject(response).get(Key.REMOVED_IDS)).get(0);
    }
}
