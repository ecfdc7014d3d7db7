package vn.telvetor.telvetor.model.v2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * A refused coupon check: {"error": true, "code": reason, "message": text}.
 */
public class DealCouponError {
    private boolean error;
    private String code;
    private String message;

    public static DealCouponError parse(JsonElement json) {
        Gson gson = new Gson();
        return gson.fromJson(json, DealCouponError.class);
    }
}
