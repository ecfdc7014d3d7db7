package vn.telvetor.telvetor.model.v2.response;

import com.google.a.l;
import com.google.a.o;

import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.model.v2.Order;
import vn.telvetor.telvetor.model.v2.common.Parser;

public class OrderContinueResponse extends BaseResponse {
    public OrderContinueResponse(l response) {
        super(response);
        // A parse failure is logged. Fields not yet set keep their defaults.
        try {
            o result = Parser.getResultAsObject(response);
            canPayment = result.b("canPayment").f();
            msg = result.b("msg").b();
            // The order id and order are read only when payment is allowed. Otherwise both stay
            // null.
            if (canPayment) {
                orderId = result.b("order").b();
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
