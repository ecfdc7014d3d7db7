/*
 * Builds a spotlight feed from a normalized response: result is an array of items that each pair a
 * deal id with review ids, and entities supplies the deals, local businesses, reviews, users and
 * photos. Each entity group is flattened into its own list in entry order, while results keeps the
 * pairings as ids only.
 */
package vn.telvetor.telvetor.model.v2.response;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.Photo;
import vn.telvetor.telvetor.model.v2.Review;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.common.Key;
import vn.telvetor.telvetor.model.v2.common.Parser;

public class DealSpotlightResponse extends BaseResponse {

    public List<Deal> dealList = new ArrayList<>();
    public List<LocalBiz> localBizList = new ArrayList<>();
    public List<Review> reviewList = new ArrayList<>();
    public List<User> userList = new ArrayList<>();
    public List<Photo> photoList = new ArrayList<>();
    public List<DealSpotlightResult> results = new ArrayList<>();

    public DealSpotlightResponse(JsonElement body) {
        super(body);

        // Steps run in order inside one try, so a failure is logged and leaves the lists filled so
        // far, with the later ones empty.
        try {
            JsonObject entities = Parser.getEntities(body);

            JsonElement result = body.getAsJsonObject().get(Key.RESULT);
            // Each result item is read with Gson into a DealSpotlightResult; a result that is not
            // an array stops parsing here.
            for (JsonElement item : result.getAsJsonArray()) {
                results.add(DealSpotlightResult.parse(item));
            }

            // A group missing from the entities adds nothing, since parseStructuredObject ignores
            // null.
            Parser.parseStructuredObject(entities.get(Key.DEALS), new Parser.IJsonArrayParser() {
                @Override
                public void onParse(String key, JsonElement jsonElement) {
                    dealList.add(Deal.parse(jsonElement));
                }
            });

            Parser.parseStructuredObject(entities.get(Key.LOCALBIZS), new Parser.IJsonArrayParser() {
                @Override
                public void onParse(String key, JsonElement jsonElement) {
                    localBizList.add(LocalBiz.parse(jsonElement));
                }
            });

            Parser.parseStructuredObject(entities.get(Key.REVIEWS), new Parser.IJsonArrayParser() {
                @Override
                public void onParse(String key, JsonElement jsonElement) {
                    reviewList.add(Review.parse(jsonElement));
                }
            });

            Parser.parseStructuredObject(entities.get(Key.USERS), new Parser.IJsonArrayParser() {
                @Override
                public void onParse(String key, JsonElement jsonElement) {
                    userList.add(User.parse(jsonElement));
                }
            });

            Parser.parseStructuredObject(entities.get(Key.PHOTOS), new Parser.IJsonArrayParser() {
                @Override
                public void onParse(String key, JsonElement jsonElement) {
                    photoList.add(Photo.parse(jsonElement));
                }
            });
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    public String toString() {
        return "DealSpotlightResponse{" +
                "dealList=" + dealList +
                ", localBizList=" + localBizList +
                ", reviewList=" + reviewList +
                ", userList=" + userList +
                ", photoList=" + photoList +
                ", results=" + results +
                '}';
    }

    /**
     * Pairs one deal id with the review ids given with it, as read from one result item.
     */
    public static class DealSpotlightResult {
        public String deal;
        /**
         * The only constructor takes an argument, so Gson creates instances without running it or
         * this initializer; an item with no reviews field gives null here, not an empty list.
         */
        public List<String> reviews = new ArrayList<>();

        public DealSpotlightResult(String deal) {
            this.deal = deal;
        }

        public String getDeal() {
            return deal;
        }

        public void setDeal(String deal) {
            this.deal = deal;
        }

        public List<String> getReviews() {
            return reviews;
        }

        public void setReviews(List<String> reviews) {
            this.reviews = reviews;
        }

        /**
         * Creates a new Gson on every call.
         */
        public static DealSpotlightResult parse(JsonElement body) {
            Gson gson = new Gson();
            // A JSON null item gives null, which the loop in the constructor adds to results as
            // is.
            return gson.fromJson(body, DealSpotlightResult.class);
        }

        @Override
        public String toString() {
            return "DealSpotlightResult{" +
                    "deal='" + deal + '\'' +
                    ", reviews=" + reviews +
                    '}';
        }
    }
}
