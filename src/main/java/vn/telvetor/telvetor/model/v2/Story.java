package vn.telvetor.telvetor.model.v2;

import com.google.a.f_2;
import com.google.a.l;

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

    public static Story parse(l json) {
        f_2 gson = new f_2();
        return gson.a(json, Story.class);
    }
}
