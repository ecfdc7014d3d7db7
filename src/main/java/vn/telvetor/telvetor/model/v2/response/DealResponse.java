/*
 * Builds one deal with its local business and optional brand, plus every local business sent, from
 * a response whose result is the deal id.
 */
package vn.telvetor.telvetor.model.v2.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.model.v2.Brand;
import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.common.Key;
import vn.telvetor.telvetor.model.v2.common.Parser;

public class DealResponse extends BaseResponse {
    public Deal deal;
    public LocalBiz localBiz;
    public Brand brand;
    public List<LocalBiz> localBizList = new ArrayList<>();

    public DealResponse(JsonElement body) {
        super(body);
        // No try here, so a missing id, group or entry throws from the constructor.
        String dealId = Parser.getResult(body);

        JsonObject entities = Parser.getEntities(body);
        deal = Deal.parse(entities.get(Key.DEALS).getAsJsonObject().get(dealId));
        // The local business is looked up by the id the deal itself carries.
        localBiz = LocalBiz.parse(entities.get(Key.LOCALBIZS).getAsJsonObject().get(deal.getLocalBiz()));
        // A deal with a null or empty brand id gets a null brand, and the brands group is not
        // read.
        if (deal.getBrand() == null || deal.getBrand().equals("")) {
            brand = null;
        } else {
            brand = Brand.parse(entities.get(Key.BRANDS).getAsJsonObject().get(deal.getBrand()));
        }

        // localBizList holds every local business in the entities, including the one already in
        // localBiz.
        Parser.parseStructuredObject(entities.get(Key.LOCALBIZS), new Parser.IJsonArrayParser() {
            @Override
            public void onParse(String key, JsonElement jsonElement) {
                localBizList.add(LocalBiz.parse(jsonElement));
            }
        });
    }
}
