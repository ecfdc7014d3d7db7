package vn.telvetor.telvetor.model.v2;

import com.google.a.f_2;
import com.google.a.l;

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
        this.likes = likes;
    }

    public String getPostedTime() {
        return postedTime;
    }

    public static ReviewComment parse(l json) {
        f_2 gson = new f_2();
        return gson.a(json, ReviewComment.class);
    }

    /**
     * Picks entities.comments[commentId] from an envelope reply.
     */
    public static ReviewComment parse(l response, String commentId) {
        return parse(Parser.getEntities(response).b(Key.COMMENTS).k().b(commentId));
    }
}
