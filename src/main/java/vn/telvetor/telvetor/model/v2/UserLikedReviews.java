package vn.telvetor.telvetor.model.v2;

import com.google.a.f_2;
import com.google.a.l;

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

    public static UserLikedReviews parse(l json) {
        f_2 gson = new f_2();
        return gson.a(json, UserLikedReviews.class);
    }
}
