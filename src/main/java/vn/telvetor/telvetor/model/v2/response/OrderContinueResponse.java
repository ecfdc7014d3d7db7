/*
 * Reads whether an order can go on to payment, with a message, and, only when it can, the order id
 * and the order parsed from the whole response.
 */
package vn.telvetor.telvetor.model.v2.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.model.v2.Order;
import vn.telvetor.telvetor.model.v2.common.Parser;

public class OrderContinueResponse extends BaseResponse {
    public OrderContinueResponse(JsonElement response) {
        super(response);
        try {
            JsonObject result = Parser.getResultAsObject(response);
            canPayment = result.get("canPayment").getAsBoolean();
            msg = result.get("msg").getAsString();
            if (canPayment) {
                orderId = result.get("order").getAsString();
                this.order = Order.parse(response, orderId);
            }
        } catch (Exception ex) {
            LogUtil.e(ex);
        }
    }

    public boolean canPayment;

    public String msg;

    public String orderId;
    public Order order;
}
