/*
 * Turns a top-level JSON array into coupons.
 */
package vn.telvetor.telvetor.model.v2.response;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.model.v2.DealCoupon;

public class CouponCampaignResponse extends BaseResponse {
    public List<DealCoupon> couponList = new ArrayList<>();

    public CouponCampaignResponse(JsonElement body) {
        super(body);
        // A body that is not an array leaves couponList empty.
        if (body.isJsonArray()) {
            for (JsonElement jsonElement : body.getAsJsonArray()) {
                DealCoupon coupon = DealCoupon.parse(jsonElement);
                // Items that DealCoupon.parse returns as null are left out.
                if (coupon != null) {
                    couponList.add(coupon);
                }
            }
        }
    }
}
