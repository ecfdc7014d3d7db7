/*
 * Builds a list of deal collections plus every deal and local business sent alongside, from a
 * response whose result is an array of collection ids and whose entities hold each group keyed by
 * id.
 */
package vn.telvetor.telvetor.model.v2.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.DealCollection;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.common.Key;
import vn.telvetor.telvetor.model.v2.common.Parser;

public class DealCollectionListResponse extends BaseResponse {
    public List<DealCollection> dealCollections = new ArrayList<>();

    public List<Deal> deals = new ArrayList<>();

    public List<LocalBiz> localBizs = new ArrayList<>();

    public List<String> dealCollectionIds  = new ArrayList<>();

    public DealCollectionListResponse(JsonElement body) {
        super(body);

        // These two lines sit outside the try, so a body that is not an object throws from the
        // constructor; getEntities itself only logs and returns null.
        JsonObject jsonObject = body.getAsJsonObject();
        JsonObject entities = Parser.getEntities(body);
        try {
            dealCollectionIds = Parser.getResults(jsonObject.get(Key.RESULT));
            // Collections are added in the order of dealCollectionIds, and ids with no matching
            // entity are skipped, so the list can be shorter than the ids.
            Parser.parseStructuredObjectByKey(entities.get(Key.DEAL_COLLECTIONS), dealCollectionIds, new Parser.IJsonArrayParser() {
                @Override
                public void onParse(String key, JsonElement jsonElement) {
                    dealCollections.add(DealCollection.parse(jsonElement));
                }
            });

            // All deal and local business entities are added as given, not limited to those the
            // collections name.
            Parser.parseStructuredObject(entities.get(Key.DEALS), new Parser.IJsonArrayParser() {
                @Override
                public void onParse(String key, JsonElement jsonElement) {
                    deals.add(Deal.parse(jsonElement));
                }
            });

            Parser.parseStructuredObject(entities.get(Key.LOCALBIZS), new Parser.IJsonArrayParser() {
                @Override
                public void onParse(String key, JsonElement jsonElement) {
                    localBizs.add(LocalBiz.parse(jsonElement));
                }
            });
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }
}
