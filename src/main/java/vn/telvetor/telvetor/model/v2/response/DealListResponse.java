/*
 * Holds a page of deals with their local businesses and ordered deal ids, built from a normalized
 * response, and can append later pages into itself.
 */
package vn.telvetor.telvetor.model.v2.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.common.Key;
import vn.telvetor.telvetor.model.v2.common.Parser;

public class DealListResponse extends BaseResponse {

    public List<Deal> deals = new ArrayList<>();
    public List<LocalBiz> localBizs = new ArrayList<>();


    public List<String> dealIds = new ArrayList<>();
    public int total;

    public DealListResponse(JsonElement body) {
        super(body);
        // Here result is an object holding total and a deals id array, and total is the server's
        // count, not this page's size; with no try, a missing part throws from the constructor.
        total = Parser.getResultAsObject(body).get(Key.TOTAL).getAsInt();
        dealIds = Parser.getResults(Parser.getResultAsObject(body).get(Key.DEALS));
        JsonObject entities = Parser.getEntities(body);

        // Deals follow the order of dealIds, and ids with no entity are skipped.
        Parser.parseStructuredObjectByKey(entities.get(Key.DEALS), dealIds, new Parser.IJsonArrayParser() {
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
    }

    public DealListResponse(JsonElement body, boolean simple) {
        super(body);
        // With simple true nothing is read: the lists stay empty and total stays 0.
        if (!simple) {
            dealIds = Parser.getResults(body.getAsJsonObject().get(Key.RESULT));
            // In this form result is the id array itself, so total is only this page's count:
            // ["a", "b", "c"] gives 3.
            total = dealIds.size();
            JsonObject entities = Parser.getEntities(body);

            Parser.parseStructuredObjectByKey(entities.get(Key.DEALS), dealIds, new Parser.IJsonArrayParser() {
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
        }
    }

    public DealListResponse() {

    }

    /**
     * Appends another page's deals, local businesses and ids in that order; ids [a, b] merged with
     * [c] give [a, b, c], and duplicates are kept.
     */
    public void mergeDealList(DealListResponse page) {
        try {
            deals.addAll(page.deals);
            localBizs.addAll(page.localBizs);
            dealIds.addAll(page.dealIds);
            // The appends happen before this line, so if dealIds is empty and get throws, the
            // catch only logs it and the merge still stands.
            LogUtil.d("merge: " + dealIds.get(dealIds.size() - 1));
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }
}
