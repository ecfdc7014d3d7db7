/*
 * Collects order history: the ordered list of order ids from the result, then orders, deals and
 * vouchers from the entities maps. Orders are read through parseStructuredObjectByKey with
 * orderIds, while deals and vouchers go through parseStructuredObject with no key list.
 */
package vn.telvetor.telvetor.model.v2.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.Order;
import vn.telvetor.telvetor.model.v2.Voucher;
import vn.telvetor.telvetor.model.v2.common.Parser;

public class OrderHistoryResponse extends BaseResponse {
    /**
     * Leaves every list empty.
     */
    public OrderHistoryResponse() {
    }

    public OrderHistoryResponse(JsonElement response) {
        super(response);

        // orderIds must be set before the orders pass below, which takes it as its key list.
        this.orderIds = Parser.getResults(response.getAsJsonObject().get("result"));

        JsonObject entities = Parser.getEntities(response);

        Parser.parseStructuredObjectByKey(entities.get("orders"), orderIds, new Parser.IJsonArrayParser() {
            @Override
            public void onParse(String key, JsonElement json) {
                orders.add(Order.parse(json));
            }
        });

        Parser.parseStructuredObject(entities.get("deals"), new Parser.IJsonArrayParser() {
            @Override
            public void onParse(String key, JsonElement json) {
                deals.add(Deal.parse(json));
            }
        });

        Parser.parseStructuredObject(entities.get("vouchers"), new Parser.IJsonArrayParser() {
            @Override
            public void onParse(String key, JsonElement json) {
                vouchers.add(Voucher.parse(json));
            }
        });
    }

    public List<Voucher> vouchers = new ArrayList<>();
    public List<Deal> deals = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<String> orderIds = new ArrayList<>();
}
