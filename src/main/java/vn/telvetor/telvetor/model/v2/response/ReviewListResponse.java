/*
 * Builds one page of reviews or stories with the users, photos, comments and businesses they refer
 * to, and lets pages be appended together. The first constructor reads one review by the given id.
 * The second reads the id list from result.reviews or result.stories, drops stories that carry no
 * review, and picks reviews either by that list or by the review ids of the kept stories. Both
 * take hasMore from result.hasMore, and mergeReviewList appends a later page onto this one.
 */
package vn.telvetor.telvetor.model.v2.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.Photo;
import vn.telvetor.telvetor.model.v2.Review;
import vn.telvetor.telvetor.model.v2.ReviewComment;
import vn.telvetor.telvetor.model.v2.Story;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.common.Parser;

public class ReviewListResponse extends BaseResponse {
    /**
     * Single-review form: resultIds holds only _id, so the reviews pass is keyed by that one id;
     * the other maps are read whole.
     */
    public ReviewListResponse(JsonElement response, String _id) {
        super(response);
        // result must be an object holding a boolean hasMore, or this line throws before any list
        // is filled.
        this.hasMore = response.getAsJsonObject().get("result").getAsJsonObject().get("hasMore").getAsBoolean();

        resultIds.add(_id);

        JsonObject entities = Parser.getEntities(response);

        Parser.parseStructuredObjectByKey(entities.get("reviews"), resultIds, new Parser.IJsonArrayParser() {
            @Override
            public void onParse(String key, JsonElement json) {
                reviews.add(Review.parse(json));
            }
        });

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

        Parser.parseStructuredObject(entities.get("localBizs"), new Parser.IJsonArrayParser() {
            @Override
            public void onParse(String key, JsonElement json) {
                localBizs.add(LocalBiz.parse(json));
            }
        });
    }

    public ReviewListResponse(JsonElement response, boolean isSuggestStories) {
        super(response);
        this.hasMore = response.getAsJsonObject().get("result").getAsJsonObject().get("hasMore").getAsBoolean();

        // isSuggestStories picks which result array supplies the ids: stories when true, reviews
        // when false.
        this.resultIds = Parser.getResults(response.getAsJsonObject().get("result").getAsJsonObject().get(isSuggestStories ? "stories" : "reviews"));

        JsonObject entities = Parser.getEntities(response);

        // Stories are read first because they trim resultIds: a story without a review is not kept
        // and its id is removed. Example: ids [s1, s2], where s2 has no review, leave stories [s1]
        // and resultIds [s1].
        Parser.parseStructuredObject(entities.get("stories"), new Parser.IJsonArrayParser() {
            @Override
            public void onParse(String key, JsonElement json) {
                Story story = Story.parse(json);
                if (story.getReview() != null) {
                    stories.add(Story.parse(json));
                } else {
                    resultIds.remove(story.get_id());
                }
            }
        });

        // Review listing: the reviews map is read keyed by resultIds, after the story pass has
        // removed any ids it dropped.
        if (!isSuggestStories) {
            Parser.parseStructuredObjectByKey(entities.get("reviews"), resultIds, new Parser.IJsonArrayParser() {
                @Override
                public void onParse(String key, JsonElement json) {
                    reviews.add(Review.parse(json));
                }
            });
        } else {
            // Story suggestions: the keys are the review ids the kept stories point to, not the
            // story ids in resultIds.
            List<String> reviewIds = new ArrayList<>();
            for (Story story : stories) {
                if (story.getReview() != null) {
                    reviewIds.add(story.review);
                }
            }

            Parser.parseStructuredObjectByKey(entities.get("reviews"), reviewIds, new Parser.IJsonArrayParser() {
                @Override
                public void onParse(String key, JsonElement json) {
                    reviews.add(Review.parse(json));
                }
            });
        }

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

        Parser.parseStructuredObject(entities.get("localBizs"), new Parser.IJsonArrayParser() {
            @Override
            public void onParse(String key, JsonElement json) {
                localBizs.add(LocalBiz.parse(json));
            }
        });
    }

    /**
     * Empty page, ready to take pages through mergeReviewList.
     */
    public ReviewListResponse() {

    }

    public List<Review> reviews = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Photo> photos = new ArrayList<>();
    public List<ReviewComment> comments = new ArrayList<>();
    public List<LocalBiz> localBizs = new ArrayList<>();
    public List<Story> stories = new ArrayList<>();
    public List<String> resultIds = new ArrayList<>();
    public boolean hasMore;

    @Override
    public String toString() {
        return "ReviewListResponse{" +
                "reviews=" + reviews.toString() +
                ", users=" + users.toString() +
                ", photos=" + photos.toString() +
                ", comments=" + comments.toString() +
                ", localBizs=" + localBizs.toString() +
                ", stories=" + stories.toString() +
                ", resultIds=" + resultIds.toString() +
                ", hasMore=" + hasMore +
                '}';
    }

    /**
     * Appends every list of other onto this one and takes its hasMore, so the flag follows the
     * latest page. No duplicate check is made, so an item sent on two pages appears twice. An
     * exception is logged, and the lists merged before it stay appended.
     */
    public void mergeReviewList(ReviewListResponse other) {
        try {
            this.hasMore = other.hasMore;
            this.reviews.addAll(other.reviews);
            this.users.addAll(other.users);
            this.resultIds.addAll(other.resultIds);
            this.localBizs.addAll(other.localBizs);
            this.photos.addAll(other.photos);
            this.comments.addAll(other.comments);
            // stories is merged only when both sides hold a list.
            if (this.stories != null && other.stories != null) {
                this.stories.addAll(other.stories);
            }
        } catch (Exception ex) {
            LogUtil.e(ex);
        }
    }

}
