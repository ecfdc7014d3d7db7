/*
 * Reads an array of local business ids from result and every local business from entities.
 */
package vn.telvetor.telvetor.model.v2.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.common.Key;
import vn.telvetor.telvetor.model.v2.common.Parser;

public class LocalBizListResponse extends BaseResponse {
    public List<LocalBiz> localBizs = new ArrayList<>();

    public List<String> localBizIds = new ArrayList<>();

    public LocalBizListResponse(JsonElement body) {
        super(body);

        localBizIds = Parser.getResults(body.getAsJsonObject().get(Key.RESULT));

        JsonObject entities = Parser.getEntities(body);
        // Unlike the deal lists, localBizs is not matched against localBizIds: every entity is
        // added in entry order, and with no try a bad body throws from the constructor.
        Parser.parseStructuredObject(entities.get(Key.LOCALBIZS), new Parser.IJsonArrayParser() {
            @Override
            public void onParse(String key, JsonElement jsonElement) {
                localBizs.add(LocalBiz.parse(jsonElement));
            }
        });
    }
}
