/*
 * Turns the reply to a posted review comment into the comment id, the comment and its author, each
 * step using the one before.
 */
package vn.telvetor.telvetor.model.v2.response;

import com.google.gson.JsonElement;

import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.model.v2.ReviewComment;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.common.Parser;

public class PostReviewCommentResponse extends BaseResponse {
    public PostReviewCommentResponse(JsonElement response) {
        super(response);
        try {
            this.commentId = Parser.getResult(response);
            this.comment = ReviewComment.parse(response, commentId);
            this.author = User.getUserFromAction(response, comment.getAuthor());
        } catch (Exception ex) {
            LogUtil.e(ex);
        }
    }

    public User author;
    public String commentId;
    public ReviewComment comment;
}
