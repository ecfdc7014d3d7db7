/*
 * Holds one comment on a review, built by Gson through parse. The second parse picks the comment
 * out of an envelope reply by id. Only the likes can be changed after parsing.
 */
package vn.telvetor.telvetor.model.v2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.model.v2.common.Key;
import vn.telvetor.telvetor.model.v2.common.Parser;

public class ReviewComment {
    private String _id;
    /**
     * The author's user id.
     */
    private String author;
    private String content;
    /**
     * User ids of the likers; empty, not null, when absent.
     */
    private List<String> likes = new ArrayList<>();
    private String postedTime;

    public String get_id() {
        return _id;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public List<String> getLikes() {
        return likes;
    }

    public void setLikes(List<String> likes) {
        // Replaces the whole list rather than adding to it.
        this.likes = likes;
    }

    public String getPostedTime() {
        return postedTime;
    }

    public static ReviewComment parse(JsonElement json) {
        Gson gson = new Gson();
        return gson.fromJson(json, ReviewComment.class);
    }

    /**
     * Picks entities.comments[commentId] from an envelope reply.
     */
    public static ReviewComment parse(JsonElement response, String commentId) {
        // A reply without a comments entry throws here. A missing commentId yields a null comment.
        return parse(Parser.getEntities(response).get(Key.COMMENTS).getAsJsonObject().get(commentId));
    }
}
