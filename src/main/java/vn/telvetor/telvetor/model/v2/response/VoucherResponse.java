package vn.telvetor.telvetor.model.v2.response;

import com.google.a.l;
import com.google.a.o;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.Voucher;
import vn.telvetor.telvetor.model.v2.common.Parser;

/**
 * Holds the vouchers, deals and local businesses taken from one response's entities, plus the
 * voucher ids listed under "result".
 */
public class VoucherResponse extends BaseResponse {
    public List<Voucher> vouchers = new ArrayList<>();
    public List<Deal> deals = new ArrayList<>();
    public List<LocalBiz> localBizs = new ArrayList<>();
    public List<String> voucherIds = new ArrayList<>();


    public VoucherResponse(l _json) {
        super(_json);

        o entities = Parser.getEntities(_json);

        l resultsJson = _json.k().b("result");
        // This replaces the empty list the field starts with, and must run before vouchers are
        // parsed below, which are looked up by these ids.
        this.voucherIds = Parser.getResults(resultsJson);

        // make data model
        Parser.parseStructuredObject(entities.b("deals"), new Parser.IJsonArrayParser() {
            @Override
            public void onParse(String key, l jsonElement) {
                deals.add(Deal.parse(jsonElement));
            }
        });
        Parser.parseStructuredObject(entities.b("localBizs"), new Parser.IJsonArrayParser() {
            @Override
            public void onParse(String key, l jsonElement) {
                localBizs.add(LocalBiz.parse(jsonElement));
            }
        });



        // Vouchers go through voucherIds, unlike deals and localBizs, so keep this after the ids
        // are assigned.
        Parser.parseStructuredObjectByKey( entities.b("vouchers") , this.voucherIds, new Parser.IJsonArrayParser() {
            @Override
            public void onParse(String key, l jsonElement) {
                vouchers.add(Voucher.parse(jsonElement));
            }
        });


    }
}
