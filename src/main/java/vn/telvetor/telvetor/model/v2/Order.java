/*
 * Holds an order from the server: its code, status, totals, payment data, deal and voucher ids and
 * recipient. One parse builds it straight from its JSON. The other takes an envelope reply and
 * picks the order out of entities.orders by id.
 */
package vn.telvetor.telvetor.model.v2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.model.v2.common.Key;
import vn.telvetor.telvetor.model.v2.common.Parser;

public class Order {
    private String _id;
    private String code;
    private String createdAt;
    private OrderStatus orderStatus;
    /**
     * A primitive int, so it reads 0 when absent.
     */
    private int totalWorth;
    private String paymentMethod;
    private String paymentLink;
    private String couponCode;
    /**
     * 0 when the JSON has no discount.
     */
    private int discountValue;
    private int quantity;
    /**
     * The deal id.
     */
    public String deal;
    /**
     * Voucher ids.
     */
    private List<String> vouchers = new ArrayList<>();
    public DeliveredTo deliveredTo;

    public String get_id() {
        return _id;
    }

    public String getCode() {
        return code;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public int getTotalWorth() {
        return totalWorth;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentLink() {
        return paymentLink;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public int getDiscountValue() {
        return discountValue;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getDeal() {
        return deal;
    }

    public List<String> getVouchers() {
        return vouchers;
    }

    public DeliveredTo getDeliveredTo() {
        return deliveredTo;
    }

    public static Order parse(JsonElement json) {
        Gson gson = new Gson();
        return gson.fromJson(json, Order.class);
    }

    /**
     * Picks entities.orders[orderId] from an envelope reply.
     */
    public static Order parse(JsonElement response, String orderId) {
        // If the reply has no orders entry, getAsJsonObject runs on null and throws. If only
        // orderId is missing, get returns null, and Gson's fromJson returns null for a null
        // element, so the result is null.
        return parse(Parser.getEntities(response).get(Key.ORDERS).getAsJsonObject().get(orderId));
    }

    /**
     * code is "new", "done", "cancel" or "error"; description is the text shown for it.
     */
    public static class OrderStatus {
        private String code;
        private String description;

        public String getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }
    }

    public static class DeliveredTo {
        public String fullName;
        /**
         * Lists, so a recipient may carry several addresses and numbers; they stay empty when
         * absent.
         */
        public List<String> email = new ArrayList<>();
        public List<String> phone = new ArrayList<>();

        public String getFullName() {
            return fullName;
        }

        public List<String> getEmail() {
            return email;
        }

        public List<String> getPhone() {
            return phone;
        }
    }
}
