/*
 * Builds a single business and its deals from a response whose result holds the business key and
 * whose entities hold localBizs and deals maps. Gson, inherited from BaseResponse, maps both the
 * business object and each deal entry.
 */
package vn.telvetor.telvetor.model.v2.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.common.Parser;

public class LocalBizResponse extends BaseResponse {
    public LocalBizResponse(JsonElement response) {
        super(response);

        String key = Parser.getResult(response);

        // An empty result key skips all parsing, leaving localBiz null and deals empty.
        if (!key.isEmpty()) {
            JsonObject entities = Parser.getEntities(response);

            if (entities != null) {

                this.localBiz = gson.fromJson(entities.get("localBizs").getAsJsonObject().get(key), LocalBiz.class);

                Parser.parseStructuredObject(entities.get("deals"), new Parser.IJsonArrayParser() {
                    @Override
                    public void onParse(String key, JsonElement json) {
                        Deal item = gson.fromJson(json, Deal.class);
                        // Null results from Gson are dropped, so deals never holds null.
                        if (item != null) {
                            deals.add(item);
                        }
                    }
                });
            }
        }
    }

    public LocalBiz localBiz;
    /**
     * Field initializers run right after super() and before the constructor body, so the callback
     * above always adds to an existing list.
     */
    public List<Deal> deals = new ArrayList<>();
}
