/*
 * Builds one brand plus the deals and local businesses sent with it from a normalized brand
 * response.
 */
package vn.telvetor.telvetor.model.v2.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.model.v2.Brand;
import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.common.Key;
import vn.telvetor.telvetor.model.v2.common.Parser;

public class BrandResponse extends BaseResponse {
    public Brand brand;
    public List<Deal> dealList = new ArrayList<>();
    public List<LocalBiz> localBizList = new ArrayList<>();

    public BrandResponse() {
    }

    public BrandResponse(JsonElement body) {
        super(body);
        // Everything runs in one try, so a failure is only logged and leaves brand and the lists
        // as far as they had got, with later steps skipped.
        try {
            String brandId = Parser.getResult(body);
            JsonObject entities = Parser.getEntities(body);
            // The brand comes from entities.brands under the id read from result.
            brand = Brand.parse(entities.get(Key.BRANDS).getAsJsonObject().get(brandId));

            // Every deal and local business in the entities is added in entry order, not filtered
            // by the brand id.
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
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }
}
