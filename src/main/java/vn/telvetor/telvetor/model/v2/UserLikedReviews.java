package vn.telvetor.telvetor.model.v2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids of the reviews the user liked: {"error": false, "data": [reviewId, ...]}.
 */
public class UserLikedReviews {
    public boolean error;
    private List<String> data = new ArrayList<>();

    public List<String> getData() {
        return data;
    }

    public static UserLikedReviews parse(JsonElement json) {
        Gson gson = new Gson();
        return gson.fromJson(json, UserLikedReviews.class);
    }
}
