/*
 * Builds a voucher listing from a JSON response. The base class handles the common part first;
 * then the ids under "result" and the deals, local businesses and vouchers under the entities
 * object become model lists that callers read from the public fields.
 */
package vn.telvetor.telvetor.model.v2.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.Voucher;
import vn.telvetor.telvetor.model.v2.common.Parser;

public class VoucherResponse extends BaseResponse {
    /**
     * All four lists start empty, so a section that yields no entries leaves an empty list rather
     * than null.
     */
    public List<Voucher> vouchers = new ArrayList<>();
    public List<Deal> deals = new ArrayList<>();
    public List<LocalBiz> localBizs = new ArrayList<>();
    public List<String> voucherIds = new ArrayList<>();


    public VoucherResponse(JsonElement _json) {
        super(_json);

        JsonObject entities = Parser.getEntities(_json);

        JsonElement resultsJson = _json.getAsJsonObject().get("result");
        // This replaces the initial empty list and must run before the voucher parsing below,
        // which takes these ids.
        this.voucherIds = Parser.getResults(resultsJson);

        // make data model
        Parser.parseStructuredObject(entities.get("deals"), new Parser.IJsonArrayParser() {
            @Override
            public void onParse(String key, JsonElement jsonElement) {
                deals.add(Deal.parse(jsonElement));
            }
        });
        Parser.parseStructuredObject(entities.get("localBizs"), new Parser.IJsonArrayParser() {
            @Override
            public void onParse(String key, JsonElement jsonElement) {
                localBizs.add(LocalBiz.parse(jsonElement));
            }
        });



        // Unlike deals and local businesses, vouchers are parsed with voucherIds passed alongside
        // the entity object. Each parsed element is appended to vouchers in the order the parser
        // reports it.
        Parser.parseStructuredObjectByKey( entities.get("vouchers") , this.voucherIds, new Parser.IJsonArrayParser() {
            @Override
            public void onParse(String key, JsonElement jsonElement) {
                vouchers.add(Voucher.parse(jsonElement));
            }
        });


    }
}
