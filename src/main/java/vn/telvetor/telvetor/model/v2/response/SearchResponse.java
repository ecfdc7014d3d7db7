package vn.telvetor.telvetor.model.v2.response;

import com.google.a.l;
import com.google.a.o;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.Review;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.common.Parser;

/**
 * One search page: business ids in result order, the matching businesses, and the reviews and
 * users sent along. Pages are joined with mergeSearchResult.
 */
public class SearchResponse extends BaseResponse {
    /**
     * There is no super(response) call, so BaseResponse's no-argument constructor runs here.
     */
    public SearchResponse(l response) {
        o entities = Parser.getEntities(response);
        o result = Parser.getResultAsObject(response);
        this.total = result.b("total").e();
        // A total of 0 or less leaves every list empty, and no entity group is read.
        if (total > 0) {
            localBizIds = Parser.getResults(result.b("localBizs"));

            // Each entity group is optional and is skipped when its key is absent. Only businesses
            // listed in localBizIds are parsed. Reviews and users are taken whole.
            if (entities.a("localBizs")) {
                Parser.parseStructuredObjectByKey(entities.b("localBizs"), localBizIds, new Parser.IJsonArrayParser() {
                    @Override
                    public void onParse(String key, l json) {
                        localBizs.add(LocalBiz.parse(json));
                    }
                });
            }

            if (entities.a("reviews")) {
                Parser.parseStructuredObject(entities.b("reviews"), new Parser.IJsonArrayParser() {
                    @Override
                    public void onParse(String key, l json) {
                        reviews.add(Review.parse(json));
                    }
                });
            }

            if (entities.a("users")) {
                Parser.parseStructuredObject(entities.b("users"), new Parser.IJsonArrayParser() {
                    @Override
                    public void onParse(String key, l json) {
                        users.add(User.parse(json));
                    }
                });
            }
        }
    }

    public SearchResponse() {

    }

    public List<LocalBiz> localBizs = new ArrayList<>();
    public List<Review> reviews = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<String> localBizIds = new ArrayList<>();
    public int total;

    /**
     * Appends a page. total is replaced by the newer value, not summed. Lists are concatenated
     * without removing duplicates.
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
        return "SearchResponse{" +
                "localBizs=" + localBizs.size() +
                ", reviews=" + reviews.size() +
                ", users=" + users.size() +
                ", localBizIds=" + localBizIds.size() +
                ", total=" + total +
                '}';
    }
}
