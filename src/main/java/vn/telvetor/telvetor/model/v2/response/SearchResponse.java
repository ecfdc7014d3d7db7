/*
 * Holds one page of search results: the total count, the ordered business ids, the businesses
 * picked by those ids, and the reviews and users sent alongside. Pages are combined with
 * mergeSearchResult, which appends lists and keeps the latest total.
 */
package vn.telvetor.telvetor.model.v2.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.Review;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.common.Parser;

public class SearchResponse extends BaseResponse {
    public SearchResponse(JsonElement response) {
        JsonObject entities = Parser.getEntities(response);
        JsonObject result = Parser.getResultAsObject(response);
        // result must hold an integer total; a total of 0 skips all list parsing, so an empty
        // search leaves every list empty.
        this.total = result.get("total").getAsInt();
        if (total > 0) {
            localBizIds = Parser.getResults(result.get("localBizs"));

            // Each entity map is optional and checked with has before use; businesses are read
            // keyed by localBizIds, reviews and users with no key list.
            if (entities.has("localBizs")) {
                Parser.parseStructuredObjectByKey(entities.get("localBizs"), localBizIds, new Parser.IJsonArrayParser() {
                    @Override
                    public void onParse(String key, JsonElement json) {
                        localBizs.add(LocalBiz.parse(json));
                    }
                });
            }

            if (entities.has("reviews")) {
                Parser.parseStructuredObject(entities.get("reviews"), new Parser.IJsonArrayParser() {
                    @Override
                    public void onParse(String key, JsonElement json) {
                        reviews.add(Review.parse(json));
                    }
                });
            }

            if (entities.has("users")) {
                Parser.parseStructuredObject(entities.get("users"), new Parser.IJsonArrayParser() {
                    @Override
                    public void onParse(String key, JsonElement json) {
                        users.add(User.parse(json));
                    }
                });
            }
        }
    }

    /**
     * Empty result used as the starting point for merging pages.
     */
    public SearchResponse() {

    }

    public List<LocalBiz> localBizs = new ArrayList<>();
    public List<Review> reviews = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<String> localBizIds = new ArrayList<>();
    public int total;

    /**
     * Appends newData's lists onto these and replaces total with newData's. Nothing is
     * de-duplicated, so an id on two pages appears twice in localBizIds.
     */
    public void mergeSearchResult(SearchResponse newData) {
        LogUtil.d("mergeSearchResult: current: " + this.toString());
        LogUtil.d("mergeSearchResult: current: " + newData.toString());
        this.total = newData.total;
        this.localBizIds.addAll(newData.localBizIds);
        this.localBizs.addAll(newData.localBizs);
        this.reviews.addAll(newData.reviews);
        this.users.addAll(newData.users);
    }

    @Override
    public String toString() {
        // Reports list sizes rather than contents, which keeps the merge log lines short.
        return "SearchResponse{" +
                "localBizs=" + localBizs.size() +
                ", reviews=" + reviews.size() +
                ", users=" + users.size() +
                ", localBizIds=" + localBizIds.size() +
                ", total=" + total +
                '}';
    }
}
