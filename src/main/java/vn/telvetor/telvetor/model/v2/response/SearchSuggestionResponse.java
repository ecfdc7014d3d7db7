/*
 * Gathers search suggestions as three lists, businesses, deals and users, taken from the entities
 * maps of the response. There is no id list from result, so each map is read with no key list.
 */
package vn.telvetor.telvetor.model.v2.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.common.Parser;

public class SearchSuggestionResponse extends BaseResponse {
    public SearchSuggestionResponse(JsonElement response) {
        super(response);

        JsonObject entities = Parser.getEntities(response);

        // Each map is optional; a missing one leaves its list empty instead of passing null to the
        // parser.
        if (entities.has("localBizs")) {
            Parser.parseStructuredObject(entities.get("localBizs"), new Parser.IJsonArrayParser() {
                @Override
                public void onParse(String key, JsonElement json) {
                    localBizs.add(LocalBiz.parse(json));
                }
            });
        }

        if (entities.has("deals")) {
            Parser.parseStructuredObject(entities.get("deals"), new Parser.IJsonArrayParser() {
                @Override
                public void onParse(String key, JsonElement json) {
                    deals.add(Deal.parse(json));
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

    /**
     * Initialized before the constructor body runs, so the callbacks above add to existing lists.
     */
    public List<LocalBiz> localBizs = new ArrayList<>();
    public List<Deal> deals = new ArrayList<>();
    public List<User> users = new ArrayList<>();
}
