/*
 * Builds one deal collection, the deals it lists and every local business sent with it, from a
 * response whose result is the collection id.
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

public class DealCollectionResponse extends BaseResponse {
    public DealCollection dealCollection;
    public List<Deal> deals = new ArrayList<>();
    public List<LocalBiz> localBizs = new ArrayList<>();
    public String dealCollectionId;

    public DealCollectionResponse(JsonElement body) {
        super(body);

        // Any failure is only logged, leaving dealCollection and the lists as far as they had got.
        try {
            dealCollectionId = Parser.getResult(body);
            JsonObject entities = Parser.getEntities(body);
            dealCollection = DealCollection.parse(entities.get(Key.DEAL_COLLECTIONS).getAsJsonObject().get(dealCollectionId));

            // The collection's own deals list decides both which deal entities are used and their
            // order; deal ids with no entity are skipped.
            Parser.parseStructuredObjectByKey(entities.get(Key.DEALS), dealCollection.deals, new Parser.IJsonArrayParser() {
                @Override
                public void onParse(String key, JsonElement jsonElement) {
                    deals.add(Deal.parse(jsonElement));
                }
            });

            // Local businesses are not filtered: every one in the entities is added.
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
