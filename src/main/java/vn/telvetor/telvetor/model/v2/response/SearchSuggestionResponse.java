package vn.telvetor.telvetor.model.v2.response;

import com.google.a.l;
import com.google.a.o;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.common.Parser;

/**
 * Suggestions grouped as businesses, deals and users. Each list follows the order its entity group
 * yields.
 */
public class SearchSuggestionResponse extends BaseResponse {
    public SearchSuggestionResponse(l response) {
        super(response);

        o entities = Parser.getEntities(response);

        // Each group is optional, and a missing key leaves its list empty. The entities object
        // itself is expected.
        if (entities.a("localBizs")) {
            Parser.parseStructuredObject(entities.b("localBizs"), new Parser.IJsonArrayParser() {
                @Override
                public void onParse(String key, l json) {
                    localBizs.add(LocalBiz.parse(json));
                }
            });
        }

        if (entities.a("deals")) {
            Parser.parseStructuredObject(entities.b("deals"), new Parser.IJsonArrayParser() {
                @Override
                public void onParse(String key, l json) {
                    deals.add(Deal.parse(json));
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

    public List<LocalBiz> localBizs = new ArrayList<>();
    public List<Deal> deals = new ArrayList<>();
    public List<User> users = new ArrayList<>();
}
