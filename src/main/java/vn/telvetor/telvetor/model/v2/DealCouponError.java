package vn.telvetor.telvetor.model.v2;

import com.google.a.f_2;
import com.google.a.l;

/**
 * A refused coupon check: {"error": true, "code": reason, "message": text}.
 */
public class DealCouponError {
    private boolean error;
    private String code;
    private String message;

    public static DealCouponError parse(l json) {
        f_2 gson = new f_2();
        return gson.a(json, DealCouponError.class);
    }
}
