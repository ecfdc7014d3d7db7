/*
 * Built by Gson through parse. The review field holds only an id, and createdAt is kept as the
 * server's string.
 */
package vn.telvetor.telvetor.model.v2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * A feed row pointing at one review.
 */
public class Story {
    private String _id;
    public String review;
    private String createdAt;

    public String get_id() {
        return _id;
    }

    public String getReview() {
        return review;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public static Story parse(JsonElement json) {
        Gson gson = new Gson();
        return gson.fromJson(json, Story.class);
    }
}
